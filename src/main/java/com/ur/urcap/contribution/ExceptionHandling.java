/*
 * Declares how URCap exceptions are reported: shown in a dialog with or without a flight report,
 * only recorded in that report, or traced outside the host from an exit point.
 */
package com.ur.urcap.contribution;

import com.ur.polyscope.urcaps.URCapErrorHandler;

/**
 * Reports exceptions that URCaps throw.
 */
public interface ExceptionHandling {

    void showURCapExceptionDialog(Throwable e, StackTraceElement exitPoint, Class classInBundle);

    void showURCapExceptionDialogWithoutFlightReport(Throwable e, StackTraceElement exitPoint, Class classInBundle);

    void recordURCapExceptionInFlightReport(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle);

    String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement javaFrameworkExitPoint);

    URCapErrorHandler getUrCapErrorHandler();
}
