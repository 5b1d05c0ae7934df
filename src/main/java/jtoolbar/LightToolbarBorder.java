package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Raised look of a toolbar button under the mouse: a lighter line on the top and left edges, a
 * darker one on the bottom and right, with the insets of the plain toolbar border.
 */
public class LightToolbarBorder implements Border {

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // A lighter top-left and a darker bottom-right make the button look raised.
        paintBevel(g, x, y, width, height, ToolbarBorder.lightBackgroundOf(c), ToolbarBorder.darkBackgroundOf(c));
    }

    public Insets getBorderInsets(Component c) {
        return ToolbarBorder.INSTANCE.getBorderInsets(c);
    }

    public boolean isBorderOpaque() {
        return true;
    }

    /** Draws a one-pixel bevel: one colour on the top and left edges, the other on the rest. */
    static void paintBevel(Graphics g, int x, int y, int width, int height, Color topLeft, Color bottomRight) {
        // The colour of g is restored at the end, so later painting with g is unaffected.
        Color old = g.getColor();
        g.setColor(topLeft);
        // The last pixel is at x + width - 1; for example, width 20 from x = 0 ends at 19.
        g.drawLine(x, y, x + width - 1, y);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(bottomRight);
        // The bottom and right lines are drawn last, so they take the two corner pixels they share
        // with the top and left lines.
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        g.setColor(old);
    }
}
