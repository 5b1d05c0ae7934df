package veldaren.plaf;

import javax.swing.SwingUtilities;

/**
 * A single click on the window icon, run once the double-click interval has passed: opens the
 * window menu under the icon.
 */
class IconClickTask implements Runnable {
    final BladeTitlePane pane;

    IconClickTask(BladeTitlePane pane) {
        this.pane = pane;
    }

    /**
     * Off the event thread it reposts itself there and returns; a pane that stopped showing in the
     * meantime gets no menu.
     */
    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        if (pane.isShowing()) {
            // The menu opens at the pane's left edge, just below its bottom.
            new TitlePopupMenu(pane, null).show(pane, 0, pane.getHeight());
        }
    }
}
