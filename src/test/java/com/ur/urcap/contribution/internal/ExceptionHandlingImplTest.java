/*
 * Checks how exception reports from a URCap class reach robot messages and dialogs, against a real
 * OSGi framework whose bundle headers supply the URCap name and developer. Each test instance
 * builds an ExceptionHandlingImpl whose dialog creator records every error message it shows and
 * whose tree selector counts revalidations. The constructor also subscribes a robot message
 * listener that captures the flight-report flag, and marks the GUI as initialized; the @After step
 * undoes both and disposes every window. Reports arrive asynchronously, so each test first waits
 * for a notification and then drains the Swing event queue before it inspects dialogs.
 */
package com.ur.urcap.contribution.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.urcap.osgi.DemoBundle;
import com.ur.urcap.osgi.OSGiURCapBundleProvider;
import com.ur.util.Waiting;

import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;
import gui.tools.dialogs.MessageDialogPanel;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

public class ExceptionHandlingImplTest {

    /**
     * Started once for the whole class before any test and stopped after the last one, so every
     * test instance shares the same installed bundle.
     */
    private static Framework framework;
    private static Class<?> classInBundle;

    /**
     * One entry per robot message received, holding its flight-report flag; tests compare the
     * whole list, so "[true]" means exactly one report was made.
     */
    private final List<Boolean> notified = new ArrayList<>();
    private final RobotMessage.Subscriber subscriber = (message, showFlightReport) -> {
        // The message text must carry the vendor from the bundle headers, which proves the URCap
        // information was read from the bundle.
        assertTrue(message.getText().contains("Demo Vendor"));
        notified.add(showFlightReport);
    };
    private final List<ErrorMessage> shown = new ArrayList<>();
    /**
     * Expected to be 1 after a dialog is shown and 0 when the exception is only recorded in the
     * flight report.
     */
    private int revalidations;
    private final ExceptionHandlingImpl handling;
    private final IllegalStateException exception = new IllegalStateException("URCap failed");
    /**
     * Frame 0 of this trace is this test's constructor, where the field is initialized, and frame
     * 1 is whatever called it; the trace is expected to keep frame 0 and stop before this exit
     * point.
     */
    private final StackTraceElement exitPoint = exception.getStackTrace()[1];

    @BeforeClass
    public static void installURCap() throws Exception {
        // The bundle is installed once here; the class it returns is passed as the URCap class in
        // every call.
        framework = DemoBundle.startFramework();
        classInBundle = DemoBundle.loadBundledClass(framework);
    }

    @AfterClass
    public static void stopFramework() throws Exception {
        framework.stop();
    }

    public ExceptionHandlingImplTest() {
        // Built on the live framework's context, so the message builder below can look up the
        // bundle headers of classInBundle.
        OSGiURCapBundleProvider provider = new OSGiURCapBundleProvider(framework.getBundleContext());
        provider.setURCapProviders(new ContributionSet());
        // The override records the message and then still delegates, so a real dialog appears for
        // showingDialogs to find.
        DialogCreator dialogCreator = new DialogCreator() {
            @Override
            public void showErrorMessageWithCustomPanel(ErrorMessage errorMessage, JPanel panel, Window owner) {
                shown.add(errorMessage);
                super.showErrorMessageWithCustomPanel(errorMessage, panel, owner);
            }
        };
        InstallationTreeSelector tree = new InstallationTreeSelector() {
            @Override
            public void revalidateTree() {
                revalidations++;
            }
        };
        // The builder supplier creates a fresh ExceptionRobotMessageBuilder each time it is
        // called, while the tree supplier always returns the same counting selector.
        handling = new ExceptionHandlingImpl(dialogCreator, () -> tree, new ExceptionHandling(), null,
                () -> new ExceptionRobotMessageBuilder(new ExceptionHandling(), provider));
        RobotMessage.subscribe(subscriber);
        // Set here so reports go out at once; the test for an uninitialized host clears it again.
        URGUI.setInitialized(true);
    }

    @After
    public void closeDialogs() {
        // The subscription is made through a static call, so it is removed here to keep it from
        // outliving this test instance.
        RobotMessage.unsubscribe(subscriber);
        URGUI.setInitialized(false);
        // Disposing every window keeps a dialog left by one test from being counted by
        // showingDialogs in the next.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    private static List<JDialog> showingDialogs() {
        List<JDialog> dialogs = new ArrayList<>();
        for (Window window : Window.getWindows()) {
            if (window.isShowing()) {
                // Every showing window is cast to JDialog, so a showing window of any other type
                // would throw ClassCastException here.
                dialogs.add((JDialog) window);
            }
        }
        return dialogs;
    }

    private void awaitReport() throws Exception {
        // Polls for up to 10 seconds for the first notification; the empty invokeAndWait then
        // returns only after events queued before it have run on the event-dispatch thread, so the
        // dialog is built by then.
        assertTrue(Waiting.until(() -> !notified.isEmpty(), 10, TimeUnit.SECONDS));
        SwingUtilities.invokeAndWait(() -> { });
    }

    private void assertDialogShown() {
        // The trace is computed the same way the handler does: it must contain frame 0 but not the
        // exit point, and its hashCode must equal the id of the single recorded error message.
        String trace = handling.getStackTraceOutsidePolyScope(exception, exitPoint);
        assertTrue(trace.contains(exception.getStackTrace()[0].toString()));
        assertFalse(trace.contains(exitPoint.toString()));
        assertEquals(1, shown.size());
        assertEquals(trace.hashCode(), shown.get(0).getId());
        assertEquals(1, revalidations);

        List<JDialog> dialogs = showingDialogs();
        assertEquals(1, dialogs.size());
        assertEquals("Unhandled exception in URCap", dialogs.get(0).getTitle());
        assertFalse(dialogs.get(0).isModal());
        List<String> texts = new ArrayList<>();
        // The content pane is expected to hold only labels and one text area, in order: the
        // exception text, URCap name, developer, a "Stack trace" heading and the trace itself.
        for (Component component : ((MessageDialogPanel) dialogs.get(0).getContentPane()).getComponents()) {
            texts.add(component instanceof JLabel ? ((JLabel) component).getText() : ((JTextArea) component).getText());
        }
        assertEquals("[java.lang.IllegalStateException: URCap failed, URCap name: Demo URCap, Developer: Demo Vendor, Stack trace, "
                + trace + "]", texts.toString());
    }

    @Test
    public void showURCapExceptionDialogNotifiesForTheFlightReportAndShowsTheDialog() throws Exception {
        handling.showURCapExceptionDialog(exception, exitPoint, classInBundle);
        awaitReport();
        assertEquals("[true]", notified.toString());
        assertDialogShown();
    }

    @Test
    public void handleExceptionReportsLikeTheDialog() throws Exception {
        // handleException is expected to produce the same flight-report notification and the same
        // dialog as showURCapExceptionDialog.
        handling.handleException(exception, exitPoint, classInBundle);
        awaitReport();
        assertEquals("[true]", notified.toString());
        assertDialogShown();
    }

    @Test
    public void dialogWithoutFlightReportNotifiesWithoutIt() throws Exception {
        handling.showURCapExceptionDialogWithoutFlightReport(exception, exitPoint, classInBundle);
        awaitReport();
        // The dialog still appears, but the notification carries false for the flight report.
        assertEquals("[false]", notified.toString());
        assertDialogShown();
    }

    @Test
    public void recordingInTheFlightReportShowsNoDialog() throws Exception {
        handling.recordURCapExceptionInFlightReport(exception, exitPoint, classInBundle);
        awaitReport();
        assertEquals("[true]", notified.toString());
        // Recording only: the flight-report flag is true, yet no dialog shows and the tree is
        // never revalidated.
        assertTrue(showingDialogs().isEmpty());
        assertEquals(0, revalidations);
    }

    @Test
    public void nothingIsReportedBeforeTheHostIsInitialized() throws Exception {
        URGUI.setInitialized(false);
        handling.showURCapExceptionDialog(exception, exitPoint, classInBundle);
        // The 500 ms sleep and the queue drain give any report a chance to run; nothing may arrive
        // while the host is uninitialized.
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(notified.isEmpty());
        assertTrue(shown.isEmpty());

        // Once the host is initialized the held report goes out, so it was deferred rather than
        // dropped.
        URGUI.setInitialized(true);
        awaitReport();
        assertEquals("[true]", notified.toString());
    }
}
