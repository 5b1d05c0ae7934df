package trader.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Shows a menu item's rollover icon while the mouse is over it, and its own icon again when the
 * mouse leaves.
 */
class RolloverListener extends MouseAdapter {
    private final JMenuItem item;
    private final Icon rolloverIcon;
    private final Icon icon;

    RolloverListener(JMenuItem item, Icon rolloverIcon, Icon icon) {
        this.item = item;
        this.rolloverIcon = rolloverIcon;
        this.icon = icon;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Shown while the pointer is inside the item.
        item.setIcon(rolloverIcon);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Restores the icon given at construction, not whatever the item showed on entry, so an
        // icon set by others meanwhile is overwritten.
        item.setIcon(icon);
    }
}
