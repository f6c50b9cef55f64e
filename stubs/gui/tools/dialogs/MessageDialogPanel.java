// Stand-in for the host program's MessageDialogPanel: the message, the URCap information and the
// stack trace under its label.
package gui.tools.dialogs;

import com.ur.log.logentry.robotmessage.RobotMessage;

import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MessageDialogPanel extends JPanel {

    private MessageDialogPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    public static MessageDialogPanel createWarningDialog(String message, Map<String, String> details,
            String stackTrace, String extraText, Icon icon, String stackTraceLabel, RobotMessage robotMessage) {
        MessageDialogPanel panel = new MessageDialogPanel();
        panel.add(new JLabel(message));
        for (Map.Entry<String, String> detail : details.entrySet()) {
            panel.add(new JLabel(detail.getKey() + " " + detail.getValue()));
        }
        panel.add(new JLabel(stackTraceLabel));
        JTextArea trace = new JTextArea(stackTrace);
        trace.setAlignmentX(LEFT_ALIGNMENT);
        panel.add(trace);
        return panel;
    }
}
