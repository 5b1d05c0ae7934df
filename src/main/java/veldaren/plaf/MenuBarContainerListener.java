package veldaren.plaf;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JMenu;

/**
 * Gives menus added to the title bar's menu bar the Blade menu look.
 */
class MenuBarContainerListener implements ContainerListener {
    final BladeTitlePane pane;

    MenuBarContainerListener(BladeTitlePane pane) {
        this.pane = pane;
    }

    public void componentAdded(ContainerEvent e) {
        if (e.getChild() instanceof JMenu) {
            final JMenu menu = (JMenu) e.getChild();
            // Only JMenu children get the Blade menu delegate.
            menu.setUI(BladeMenuUI.createUI(menu));
        }
        // Every add or removal changes the menu bar width, so the pane is laid out again.
        pane.revalidate();
    }

    public void componentRemoved(ContainerEvent e) {
        pane.revalidate();
    }
}
