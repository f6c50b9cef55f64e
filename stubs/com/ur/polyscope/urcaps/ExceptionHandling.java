// Stand-in for the host program's ExceptionHandling: the part of a stack trace that lies outside
// the host program.
package com.ur.polyscope.urcaps;

public class ExceptionHandling {

    /**
     * The exception's text and its frames down to, not including, the exit point: the frame where
     * the host called into the URCap. Without that frame the whole trace is given.
     */
    public String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement exitPoint) {
        StringBuilder trace = new StringBuilder(e.toString());
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.equals(exitPoint)) {
                break;
            }
            trace.append("\n\tat ").append(frame);
        }
        return trace.toString();
    }
}
