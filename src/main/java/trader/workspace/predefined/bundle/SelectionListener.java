package trader.workspace.predefined.bundle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Hands the chooser's selection to the dialog once the user has settled on it.
 */
class SelectionListener implements ListSelectionListener {
    private final WorkspaceBundlePreviewDialog dialog;

    SelectionListener(WorkspaceBundlePreviewDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Changes made while the user is still adjusting are skipped, so a drag gives one select,
        // for the final selection.
        if (!e.getValueIsAdjusting()) {
            dialog.select(WorkspaceBundlePreviewDialog.chooserOf(dialog).getSelectedBundle());
        }
    }
}
