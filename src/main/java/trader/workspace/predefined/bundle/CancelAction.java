package trader.workspace.predefined.bundle;

import java.awt.event.ActionEvent;

import trader.action.DialogAction;
import trader.common.tag.DefaultLocationTag;

/**
 * Cancel button of the bundle preview dialog: closes it without a bundle.
 */
class CancelAction extends DialogAction {
    private final WorkspaceBundlePreviewDialog dialog;

    CancelAction(WorkspaceBundlePreviewDialog dialog, DefaultLocationTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Same path as Escape and the scroll pane's button.
        dialog.cancelDialog();
    }
}
