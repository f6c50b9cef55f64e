// Stand-in for the host program's MessageDialogPanel: the message, the URCap information and the
// stack trace under its label.
package gui.tools.dialogs;

import com.ur.log.logentry.robotmessage.RobotMessage;

import java.awt.GridLayout;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MessageDialogPanel extends JPanel {

    private MessageDialogPanel() {
        super(new GridLayout(0, 1));
    }

    public static MessageDialogPanel createWarningDialog(String message, Map<String, String> details,
            String stackTrace, String extraText, Icon icon, String stackTraceLabel, RobotMessage robotMessage) {
        MessageDialogPanel panel = new MessageDialogPanel();
        panel.add(new JLabel(message));
        for (Map.Entry<String, String> detail : details.entrySet()) {
            panel.add(new JLabel(detail.getKey() + " " + detail.getValue()));
        }
        panel.add(new JLabel(stackTraceLabel));
        panel.add(new JTextArea(stackTrace));
        return panel;
    }
}
