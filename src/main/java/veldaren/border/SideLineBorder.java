/*
 * Paints lines of one colour along the chosen sides of a component, each thickness pixels wide.
 * getBorderInsets reserves that width on each chosen side, or nothing at all when reserveSpace is
 * off, so the lines then overlap the component's content. paintBorder draws each chosen side as a
 * filled rectangle and restores the graphics colour afterwards.
 */
package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Lines of one colour on the chosen sides (top, left, bottom, right) of a component.
 */
public class SideLineBorder extends AbstractBorder {
    private final Color color;
    private final int thickness;
    private final boolean top;
    private final boolean left;
    private final boolean bottom;
    private final boolean right;
    private final boolean reserveSpace;

    public SideLineBorder(Color color, int thickness, boolean top, boolean left, boolean bottom, boolean right) {
        this(color, thickness, top, left, bottom, right, true);
    }

    /** With reserveSpace off, the lines are painted over the component's edge instead of beside it. */
    public SideLineBorder(Color color, int thickness, boolean top, boolean left, boolean bottom, boolean right,
            boolean reserveSpace) {
        this.color = color;
        this.thickness = thickness;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.reserveSpace = reserveSpace;
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Example: thickness 2 with top and left chosen gives insets top 2, left 2, bottom 0,
        // right 0; with reserveSpace off all four are 0.
        final int t = reserveSpace ? thickness : 0;
        insets.top = top ? t : 0;
        insets.left = left ? t : 0;
        insets.bottom = bottom ? t : 0;
        insets.right = right ? t : 0;
        return insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        final Color old = g.getColor();
        g.setColor(color);
        if (top) {
            g.fillRect(x, y, width, thickness);
        }
        if (left) {
            g.fillRect(x, y, thickness, height);
        }
        if (bottom) {
            // The line ends at the bottom edge: height 20 and thickness 2 fill rows 18 and 19
            // below y.
            g.fillRect(x, y + height - thickness, width, thickness);
        }
        if (right) {
            g.fillRect(x + width - thickness, y, thickness, height);
        }
        // Restoring the colour keeps later painting on the same Graphics from using the border
        // colour.
        g.setColor(old);
    }
}
