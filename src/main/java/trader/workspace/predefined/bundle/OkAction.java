package trader.workspace.predefined.bundle;

import java.awt.event.ActionEvent;

import trader.action.DialogAction;
import trader.common.tag.DefaultLocationTag;

/**
 * OK button of the bundle preview dialog: takes the selected bundle.
 */
class OkAction extends DialogAction {
    private final WorkspaceBundlePreviewDialog dialog;

    OkAction(WorkspaceBundlePreviewDialog dialog, DefaultLocationTag tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Same path as Enter in the dialog.
        dialog.onOk();
    }
}
