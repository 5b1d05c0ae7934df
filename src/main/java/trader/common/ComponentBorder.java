package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel line on the top and/or bottom edge of a panel whose title row holds the given
 * components. update() repaints those components, so they follow a change of the line's color.
 */
public class ComponentBorder extends AbstractBorder {
    private final Component[] components;
    private final boolean top;
    private final boolean bottom;
    private Color lineColor = Color.GRAY;

    private ComponentBorder(Component[] components, boolean top, boolean bottom) {
        // Copied so a later change to the caller's array does not alter which components update()
        // repaints.
        this.components = components.clone();
        this.top = top;
        this.bottom = bottom;
    }

    public static ComponentBorder create(Component[] components, boolean top, boolean bottom) {
        return new ComponentBorder(components, top, bottom);
    }

    /**
     * Takes effect on the next paint; call update() to repaint the components that show the line.
     */
    public void setLineColor(Color color) {
        this.lineColor = color;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public Component[] getComponents() {
        // Hands out a copy, so callers cannot swap the components that get repainted.
        return components.clone();
    }

    public void update() {
        for (int i = 0; i < components.length; i++) {
            // Null entries are allowed in the array and are skipped.
            if (components[i] != null)
                components[i].repaint();
        }
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(lineColor);
        if (top)
            g.drawLine(x, y, x + width - 1, y);
        if (bottom)
            g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // One pixel of inset per drawn line so content never covers it; the given insets is filled
        // in and returned.
        insets.set(top ? 1 : 0, 0, bottom ? 1 : 0, 0);
        return insets;
    }
}
