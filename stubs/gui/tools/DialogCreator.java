// Stand-in for the host program's DialogCreator: shows a panel in a non-modal Swing dialog.
package gui.tools;

import com.ur.swing.dialog.ErrorMessage;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class DialogCreator {

    public void showErrorMessageWithCustomPanel(ErrorMessage errorMessage, JPanel panel, Window owner) {
        JDialog dialog = new JDialog(owner, errorMessage.getTitle());
        dialog.setModal(false);
        dialog.setContentPane(panel);
        dialog.pack();
        dialog.setVisible(true);
    }
}
