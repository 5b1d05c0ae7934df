package trader.workspace.predefined.bundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.tag.DefaultLocationTag;

/**
 * Action of the scroll pane's own button; the tag names that button, whose action cancels the
 * dialog.
 */
class ScrollerListener implements ActionListener {
    private final WorkspaceBundlePreviewDialog dialog;

    ScrollerListener(WorkspaceBundlePreviewDialog dialog, DefaultLocationTag tag) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Any action from that button cancels, the same as Cancel and Escape.
        dialog.cancelDialog();
    }
}
