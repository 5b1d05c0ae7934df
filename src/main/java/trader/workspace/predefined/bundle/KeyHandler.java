package trader.workspace.predefined.bundle;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the bundle preview dialog takes the selected bundle, as OK does.
 */
class KeyHandler extends KeyAdapter {
    private final WorkspaceBundlePreviewDialog dialog;

    KeyHandler(WorkspaceBundlePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Only Enter acts; other keys are passed over.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            dialog.onOk();
        }
    }
}
