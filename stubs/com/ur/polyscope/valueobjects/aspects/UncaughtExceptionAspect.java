// Stand-in for the host program's UncaughtExceptionAspect: logs what a woven method throws and
// throws it on.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.util.logging.Log;

import org.aspectj.lang.ProceedingJoinPoint;

public class UncaughtExceptionAspect {

    private static final UncaughtExceptionAspect INSTANCE = new UncaughtExceptionAspect();

    public static UncaughtExceptionAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundMethod(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            Log.error("Uncaught exception in " + joinPoint.getSignature() + ": " + e);
            throw e;
        } catch (Throwable e) {
            Log.error("Uncaught exception in " + joinPoint.getSignature() + ": " + e);
            throw new RuntimeException(e);
        }
    }
}
