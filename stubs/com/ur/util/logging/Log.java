// Stand-in for the host program's Log: writes errors to standard error.
package com.ur.util.logging;

public class Log {

    public static void error(String message) {
        System.err.println("ERROR " + message);
    }
}
