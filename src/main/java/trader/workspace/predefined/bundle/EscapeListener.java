package trader.workspace.predefined.bundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Escape closes the bundle preview dialog, as Cancel does.
 */
class EscapeListener implements ActionListener {
    private final WorkspaceBundlePreviewDialog dialog;

    EscapeListener(WorkspaceBundlePreviewDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Same path as the Cancel button.
        dialog.cancelDialog();
    }
}
