package veldaren.menu;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Item look that shows the item as usual, or, once hidden, paints nothing and takes no height.
 */
public class ToggleableMenuItemUI extends BasicMenuItemUI implements ToggleableItemUI {
    private boolean shown = true;

    public boolean isShown() {
        return shown;
    }

    public void setItemShown(boolean shown) {
        this.shown = shown;
        // menuItem is null until the UI is installed; revalidate lets the menu lay out again with
        // the new height.
        if (menuItem != null) {
            menuItem.revalidate();
            menuItem.repaint();
        }
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension size = super.getPreferredSize(c);
        // The width is kept, so hiding an item does not narrow its menu.
        return shown ? size : new Dimension(size.width, 0);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (shown)
            super.paint(g, c);
    }
}
