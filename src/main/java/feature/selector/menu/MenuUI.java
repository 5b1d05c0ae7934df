package feature.selector.menu;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu look that fills the menu title with a colour set from outside to highlight it; with no
 * colour the plain look shows.
 */
class MenuUI extends BasicMenuUI {
    private Color color;

    void setColor(Color color) {
        this.color = color;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // With no colour, the title is painted just as the basic look paints it.
        if (color != null) {
            g.setColor(color);
            // The title is filled first so the basic look draws its text and icon on top.
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        super.paint(g, c);
    }
}
