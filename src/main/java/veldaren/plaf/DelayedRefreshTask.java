package veldaren.plaf;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Brings the title bars of all open windows up to date with their window state.
 */
class DelayedRefreshTask implements Runnable {

    public void run() {
        // Called off the event dispatch thread, it posts itself to that thread and does the work
        // there.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        for (Window window : Window.getWindows()) {
            final BladeTitlePane pane = BladeRootPaneUI.titlePaneOf(window);
            // Windows no longer displayable are skipped.
            if (pane != null && window.isDisplayable()) {
                pane.updateState();
            }
        }
    }
}
