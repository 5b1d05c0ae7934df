/*
 * Paints a one-pixel rectangular outline whose colour blends vertically from top to bottom, with
 * fixed one-pixel insets on every side.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel line border whose color runs from the top color to the bottom color.
 */
public class GradientBorder extends AbstractBorder {
    private final Color top;
    private final Color bottom;

    public GradientBorder(Color top, Color bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        // The gradient ends on the last pixel row, y + height - 1, so the bottom edge gets exactly
        // the bottom colour. Drawing on a copy of the graphics leaves the caller's paint
        // unchanged.
        g2.setPaint(new GradientPaint(x, y, top, x, y + height - 1, bottom));
        g2.drawRect(x, y, width - 1, height - 1);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }
}
