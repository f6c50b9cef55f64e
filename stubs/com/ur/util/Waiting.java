// Stand-in for the host program's Waiting: polls a condition until it holds or the time is up.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public class Waiting {

    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Returns whether the condition held before the time ran out.
     */
    public static boolean until(ItHappens condition, long time, TimeUnit unit) {
        long end = System.nanoTime() + unit.toNanos(time);
        while (!condition.itHappened()) {
            if (System.nanoTime() - end > 0) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
