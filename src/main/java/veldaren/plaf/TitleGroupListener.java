package veldaren.plaf;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import feature.group.GroupListener;
import feature.group.GroupMember;

/**
 * Updates the title bar (the "minimize group" button) when its window changes group.
 */
class TitleGroupListener implements GroupListener, Runnable {
    final BladeTitlePane pane;

    TitleGroupListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    public void groupChanged(GroupMember member, WindowGroup from, WindowGroup to) {
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        pane.updateState();
    }
}
