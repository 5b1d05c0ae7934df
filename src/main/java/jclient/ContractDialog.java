package jclient;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A message about a contract shown over its window without blocking it, until closed by the user
 * or by the window.
 */
public class ContractDialog {
    private final JDialog dialog;

    public ContractDialog(String message, Window owner) {
        JOptionPane pane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE);
        dialog = pane.createDialog(owner, owner instanceof java.awt.Frame ? ((java.awt.Frame) owner).getTitle() : null);
        // Must be set before setVisible, or showing the dialog would block until it closed.
        dialog.setModal(false);
        // Pressing OK sets the pane's value, which closes the dialog.
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> close());
        dialog.setVisible(true);
    }

    public void close() {
        dialog.dispose();
    }
}
