package veldaren.plaf;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import feature.group.GroupListener;

/**
 * Updates the title bar (the "minimize group" button) when its window changes group.
 */
class TitleGroupListener implements GroupListener, Runnable {
    final BladeTitlePane pane;

    TitleGroupListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    public void onGroupChanged(WindowGroup group) {
        // The group change may come from any thread; the pane is updated on the event thread.
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        pane.updateState();
    }
}
