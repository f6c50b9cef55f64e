package com.ur.urcap.contribution.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.domain.function.URCapInformationProvider;

import gui.tools.LanguagePack;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Builds the robot messages that report an exception thrown by a URCap. with() must be called
 * before the other methods.
 */
public class ExceptionRobotMessageBuilder {

    private final ExceptionHandling exceptionHandling;
    private final URCapInformationProvider urCapInformationProvider;
    private Throwable exception;
    private String stackTrace;
    private Map<String, String> urCapInfoMap;

    @Inject
    public ExceptionRobotMessageBuilder(ExceptionHandling exceptionHandling, URCapInformationProvider urCapInformationProvider) {
        this.exceptionHandling = exceptionHandling;
        this.urCapInformationProvider = urCapInformationProvider;
    }

    /**
     * Takes the trace outside the host program, cut at the exit point, and the name and vendor of
     * the URCap that the class in the bundle belongs to, under their labels.
     */
    public ExceptionRobotMessageBuilder with(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle) {
        this.exception = exception;
        this.stackTrace = exceptionHandling.getStackTraceOutsidePolyScope(exception, exitPoint);
        URCapInformation information = urCapInformationProvider.getURCapInformation(classInBundle);
        urCapInfoMap = new LinkedHashMap<>();
        urCapInfoMap.put(LanguagePack.getTextResource().urcapNameColon(), information.getName());
        urCapInfoMap.put(LanguagePack.getTextResource().urcapDeveloper(), information.getVendor());
        return this;
    }

    public Throwable getException() {
        return exception;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public Map<String, String> getUrCapInfoMap() {
        return urCapInfoMap;
    }

    /**
     * The message that the dialog shows: the host's text and the exception.
     */
    public RobotMessage build() {
        return new RobotMessage(LanguagePack.getTextResource().urcapUnhandledexception() + ": " + exception);
    }

    /**
     * The message for the flight report: the dialog's message, the URCap's information and the
     * stack trace.
     */
    public ExceptionReportRobotMessage buildFlightReportRobotMessage() {
        StringBuilder text = new StringBuilder(build().getText());
        for (Map.Entry<String, String> info : urCapInfoMap.entrySet()) {
            text.append('\n').append(info.getKey()).append(' ').append(info.getValue());
        }
        text.append('\n').append(stackTrace);
        return new ExceptionReportRobotMessage(text.toString());
    }

    /**
     * A report that is delivered to the host's robot message subscribers.
     */
    public static class ExceptionReportRobotMessage extends RobotMessage {

        ExceptionReportRobotMessage(String text) {
            super(text);
        }

        public void notifyAllSubscribers(boolean showFlightReport) {
            for (Subscriber subscriber : getSubscribers()) {
                subscriber.messageReceived(this, showFlightReport);
            }
        }
    }
}
