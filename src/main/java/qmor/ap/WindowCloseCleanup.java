/*
 * Tears down the popup dialog when its window closes. It hides the dialog's connector, then calls
 * destroy on every OptionKey in the content pane tree, children first. Last, it detaches the
 * stored component listener from the stored window. A null window skips only that last step, since
 * the earlier cleanup has already run.
 */
package qmor.ap;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import qmor.SwingHelper;

class WindowCloseCleanup extends WindowAdapter {
    final Window window;
    final ComponentAdapter listener;
    final PopupDialog owner;

    WindowCloseCleanup(PopupDialog parameterDialog, Window window, ComponentAdapter componentAdapter) {
        this.owner = parameterDialog;
        this.window = window;
        this.listener = componentAdapter;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        PopupDialog.hideConnectorOf(this.owner);
        SwingHelper.destroyTree(this.owner.getContentPane());
        Window window = this.window;
        if (ColumnTable.guard == 0) {
            if (window == null) {
                return;
            }
            window = this.window;
        }
        window.removeComponentListener(this.listener);
    }
}
