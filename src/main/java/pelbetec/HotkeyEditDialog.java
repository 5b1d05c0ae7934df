package pelbetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;

import trader.common.tag.Tag;

/**
 * Modal dialog around a hotkey editor; its OK button, through OkActionHandler, closes it.
 */
class HotkeyEditDialog extends JDialog {

    HotkeyEditDialog(final Window owner, final String title, final Component editor) {
        // Modal, so setVisible(true) in the editor blocks until the dialog closes, and isConfirmed
        // is read only after that.
        super(owner, title, ModalityType.APPLICATION_MODAL);
        getContentPane().add(editor, BorderLayout.CENTER);
        getContentPane().add(new JButton(new OkActionHandler(this, new Tag("OK"))), BorderLayout.SOUTH);
        pack();
    }

    /** whether the edit was confirmed by OK, not the dialog closed */
    private boolean confirmed;

    boolean isConfirmed() {
        return confirmed;
    }

    /** The edit is confirmed: the dialog closes. */
    void onOK() {
        confirmed = true;
        // Closing by the window frame never comes here, so confirmed stays false.
        setVisible(false);
        dispose();
    }
}
