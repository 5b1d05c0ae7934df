/*
 * Paints a filled, antialiased triangle centred in an area, turned by a direction value, in the
 * given colour, or in the theme's border colour when the component is disabled.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Paints the filled triangle of drop-down and arrow buttons, centred in the icon area.
 */
public class ArrowPainter {

    /**
     * The direction counts quarter turns clockwise from an arrow pointing down.
     */
    public static void paint(Graphics g, JComponent c, Rectangle area, Color color, Dimension size, int direction) {
        int cx = area.x + area.width / 2;
        int cy = area.y + area.height / 2;
        int hw = size.width / 2;
        int hh = size.height / 2;
        int[] xs;
        int[] ys;
        // Only the low two bits count, so 4 acts as 0 and -1 as 3: 0 points down, 1 right, 2 up, 3
        // left.
        switch (direction & 3) {
            case 1:
                // Sideways arrows swap the halves: size is read as a down-pointing triangle, width
                // across its base and height from base to tip.
                xs = new int[] { cx + hh, cx - hh, cx - hh };
                ys = new int[] { cy, cy - hw, cy + hw };
                break;
            case 2:
                xs = new int[] { cx - hw, cx + hw, cx };
                ys = new int[] { cy + hh, cy + hh, cy - hh };
                break;
            case 3:
                xs = new int[] { cx - hh, cx + hh, cx + hh };
                ys = new int[] { cy, cy - hw, cy + hw };
                break;
            default:
                // Area (0, 0, 16, 16) with size 8 by 4 gives points (4, 6), (12, 6) and (8, 10):
                // the base at y 6, the tip at y 10.
                xs = new int[] { cx - hw, cx + hw, cx };
                ys = new int[] { cy - hh, cy - hh, cy + hh };
        }
        // A copy keeps the hint and colour off the caller's graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c.isEnabled() ? color : ColorTheme.getInstance().getBorderColor());
        g2.fillPolygon(xs, ys, 3);
        g2.dispose();
    }
}
