package trader.workspace.predefined.bundle;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the scrolled content out again when the dialog changes size.
 */
class DialogSizeListener extends ComponentAdapter {
    private final WorkspaceBundlePreviewDialog dialog;

    DialogSizeListener(WorkspaceBundlePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Runs on every resize event, including each step of a drag.
        WorkspaceBundlePreviewDialog.scrollerOf(dialog).refresh();
    }
}
