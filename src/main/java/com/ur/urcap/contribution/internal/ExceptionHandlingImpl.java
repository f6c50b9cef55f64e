/*
 * Reports exceptions raised from URCap code to the user and to robot message subscribers. Each
 * public show or record method starts a new thread that waits up to two minutes for the GUI to
 * report initialization, then queues the real work with SwingUtil.invokeLater. On the dialog path,
 * a fresh message builder is configured with the exception, its flight-report message notifies
 * subscribers, a warning dialog shows the details, and the installation tree is revalidated. The
 * record-only path does the notification alone. Stack-trace extraction and the error handler are
 * delegated to injected collaborators.
 */
package com.ur.urcap.contribution.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.Waiting;

import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.dialogs.MessageDialogPanel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExceptionHandlingImpl implements ExceptionHandling, ExceptionHandler {

    private final DialogCreator dialogCreator;
    private Provider<InstallationTreeSelector> installationTreeSelectorProvider;
    private final com.ur.polyscope.urcaps.ExceptionHandling extractedExceptionHandling;
    private final URCapErrorHandler urCapErrorHandler;
    /**
     * A builder is taken from this provider for each report and configured through with() for that
     * single exception.
     */
    private final Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider;

    @Inject
    public ExceptionHandlingImpl(DialogCreator dialogCreator,
                                 Provider<InstallationTreeSelector> installationTreeSelectorProvider,
                                 com.ur.polyscope.urcaps.ExceptionHandling extractedExceptionHandling,
                                 URCapErrorHandler urCapErrorHandler,
                                 Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider) {
        this.dialogCreator = dialogCreator;
        this.installationTreeSelectorProvider = installationTreeSelectorProvider;
        this.extractedExceptionHandling = extractedExceptionHandling;
        this.urCapErrorHandler = urCapErrorHandler;
        this.robotMessageBuilderProvider = robotMessageBuilderProvider;
    }

    /**
     * ExceptionHandler entry point; it behaves like showURCapExceptionDialog, with the flight
     * report enabled.
     */
    public void handleException(Throwable e, StackTraceElement exitPoint, Class classInBundle) {
        showURCapExceptionDialog(e, exitPoint, classInBundle);
    }

    @Override
    public void showURCapExceptionDialog(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle) {
        // The wait runs on its own thread so the caller is not blocked while the GUI finishes
        // starting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                waitUntilPolyScopeInitialized();
                showDialogInUIThread(e, exitPoint, classInBundle, true);
            }
        }).start();
    }

    @Override
    public void showURCapExceptionDialogWithoutFlightReport(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                waitUntilPolyScopeInitialized();
                showDialogInUIThread(e, exitPoint, classInBundle, false);
            }
        }).start();
    }

    @Override
    public void recordURCapExceptionInFlightReport(final Throwable exception, final StackTraceElement exitPoint, final Class<?> classInBundle) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                waitUntilPolyScopeInitialized();
                SwingUtil.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        ExceptionRobotMessageBuilder messageBuilder = robotMessageBuilderProvider.get();
                        messageBuilder.with(exception, exitPoint, classInBundle);
                        ExceptionRobotMessageBuilder.ExceptionReportRobotMessage detailedMessage = messageBuilder.buildFlightReportRobotMessage();
                        detailedMessage.notifyAllSubscribers(true);
                    }
                });

            }
        }).start();
    }

    /**
     * Blocks the calling background thread, polling URGUI.isInitialized with a two-minute limit.
     * It must run before any GUI work is queued.
     */
    private void waitUntilPolyScopeInitialized() {
        Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                return URGUI.isInitialized();
            }
        }, 2, TimeUnit.MINUTES);
    }

    private void showDialogInUIThread(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle, final boolean showFlightReport) {
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                showDialogAndNotify(e, exitPoint, classInBundle, showFlightReport);
            }
        });
    }

    /**
     * The order is fixed: subscribers are notified first, then the dialog is shown, then the tree
     * is revalidated. The same builder feeds both the flight-report message and the dialog.
     */
    private void showDialogAndNotify(final Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle, boolean showFlightReport) {
        ExceptionRobotMessageBuilder messageBuilder = robotMessageBuilderProvider.get();
        messageBuilder.with(exception, exitPoint, classInBundle);
        ExceptionRobotMessageBuilder.ExceptionReportRobotMessage detailedMessage = messageBuilder.buildFlightReportRobotMessage();
        detailedMessage.notifyAllSubscribers(showFlightReport);
        showDialog(messageBuilder);
        installationTreeSelectorProvider.get().revalidateTree();
    }

    private void showDialog(ExceptionRobotMessageBuilder messageBuilder) {
        // build() produces the message embedded in the dialog, separate from the flight-report
        // message created earlier from the same builder.
        RobotMessage dialogMessage = messageBuilder.build();
        String stackTrace = messageBuilder.getStackTrace();
        Map<String, String> urCapInfoMap = messageBuilder.getUrCapInfoMap();
        MessageDialogPanel panel = MessageDialogPanel.createWarningDialog(messageBuilder.getException().toString(),
                urCapInfoMap,
                stackTrace,
                "",
                null,
                LanguagePack.getTextResource().AdvancedViewStackTrace(),
                dialogMessage);
        ErrorMessage errorMessage = new ErrorMessage(LanguagePack.getTextResource().urcapUnhandledexception(), "");
        // The id comes from the stack trace text, so two reports with identical traces get the
        // same id.
        errorMessage.setId(stackTrace.hashCode());
        dialogCreator.showErrorMessageWithCustomPanel(errorMessage, panel, null);
    }

    @Override
    public String getStackTraceOutsidePolyScope(Throwable e, StackTraceElement javaFrameworkExitPoint) {
        // Pure delegation to the injected handler; no GUI or threading is involved here.
        return extractedExceptionHandling.getStackTraceOutsidePolyScope(e, javaFrameworkExitPoint);
    }

    @Override
    public URCapErrorHandler getUrCapErrorHandler() {
        return urCapErrorHandler;
    }
}
