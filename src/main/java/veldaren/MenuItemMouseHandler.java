package veldaren;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Follows the mouse over an icon menu item: the entry icon under it is armed, and none once it
 * leaves the item.
 */
class MenuItemMouseHandler extends MouseInputAdapter {
    final IconMenuItemUI ui;

    MenuItemMouseHandler(IconMenuItemUI ui) {
        this.ui = ui;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        arm(e, ui.indexAt(e.getComponent(), e.getPoint()));
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // A drag arms icons just as a move does, so pressing and sliding across the icons follows
        // the mouse.
        mouseMoved(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // -1 arms no icon; the item repaints only if an icon was armed.
        arm(e, -1);
    }

    private void arm(MouseEvent e, int index) {
        // Events from any component other than an IconMenuItem are ignored.
        if (!(e.getComponent() instanceof IconMenuItem)) {
            return;
        }
        IconMenuItem item = (IconMenuItem) e.getComponent();
        // The item repaints only when the armed icon changes, since mouseMoved fires on every
        // small move.
        if (item.getArmedIndex() != index) {
            item.setArmedIndex(index);
            item.repaint();
        }
    }
}
