/*
 * Draws solid vertical lines of one colour and thickness at a component's left and right edges,
 * each only while the owning BorderSet reports that side visible.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Vertical lines at the sides its BorderSet shows; the insets are the set's left and right ones.
 */
class SideLineBorder implements Border {
    final BorderSet owner;
    private final Color lineColor;
    private final int thickness;

    SideLineBorder(BorderSet owner, Color color, int thickness) {
        this.owner = owner;
        this.lineColor = color;
        this.thickness = thickness;
    }

    /**
     * Top and bottom insets are zero, and a hidden side gets zero inset, so the content widens
     * into it.
     */
    public Insets getBorderInsets(Component c) {
        Insets l = BorderSet.getLeftInsets(owner);
        Insets r = BorderSet.getRightInsets(owner);
        return new Insets(0, BorderSet.isLeftVisible(owner) ? l.left : 0, 0,
                BorderSet.isRightVisible(owner) ? r.right : 0);
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(lineColor);
        if (BorderSet.isLeftVisible(owner)) {
            g.fillRect(x, y, thickness, height);
        }
        if (BorderSet.isRightVisible(owner)) {
            // The right line ends at the right edge: with width 100 and thickness 2 it fills
            // columns x+98 and x+99.
            g.fillRect(x + width - thickness, y, thickness, height);
        }
    }
}
