package veldaren;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The line between two groups of entry icons of an icon menu item; it is never chosen.
 */
public class SeparatorItem extends MenuEntry {

    public SeparatorItem() {
        // Empty text, so only the drawn line takes space.
        super("");
        setIcon(new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(c.getForeground());
                // A 1-pixel line at x+1 sits in the middle of the 3-pixel width and spans all 16
                // pixels.
                g.drawLine(x + 1, y, x + 1, y + getIconHeight() - 1);
            }

            public int getIconWidth() {
                return 3;
            }

            public int getIconHeight() {
                return 16;
            }
        });
    }
}
