/*
 * Provides a toolbar button border that paints nothing and only supplies insets, plus static
 * helpers that give darker or lighter shades of a component's background. The insets are the
 * button's own margin. While ToolbarWidget.flowFlag is false, a margin that is not a
 * ButtonMarginInsets is replaced by a one-pixel inset on every side. The shade helpers scale each
 * RGB channel by SHADE_FACTOR and clamp the result to 0..255.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.border.Border;

import veldaren.ButtonMarginInsets;

public class ToolbarBorder implements Border {

    /**
     * Multiplying by this darkens a channel and dividing by it lightens one: a channel of 200
     * darkens to 170 and lightens to 235.
     */
    private final static double SHADE_FACTOR = 0.85;
    private static final Insets THIN_INSETS = new Insets(1, 1, 1, 1);
    public static final ToolbarBorder INSTANCE = new ToolbarBorder();
    public static final LightToolbarBorder LIGHT_INSTANCE = new LightToolbarBorder();
    public static final DoubleDarkToolbarBorder DOUBLE_DARK_INSTANCE = new DoubleDarkToolbarBorder();

    private ToolbarBorder() {}

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {}

    public Insets getBorderInsets(Component c) {
        // The cast means this border may only be set on a JButton; any other component throws
        // ClassCastException here.
        Insets result = ((JButton)c).getMargin();
        if (!ToolbarWidget.flowFlag) {
            if (!(result instanceof ButtonMarginInsets)) {
                result = THIN_INSETS;
            }
        }
        return result;
    }

    private static Color doubleDarkBackground(Component c) {
        // Darkening twice scales by about 0.72: a channel of 200 goes to 170, then to 144.
        return darken(darken(c.getBackground()));
    }

    private static Color darkBackground(Component c) {
        return darken(c.getBackground());
    }

    private static Color lightBackground(Component c) {
        return lighten(c.getBackground());
    }

    private static Color darken(Color c) {
        return new Color(Math.max((int)(c.getRed() * SHADE_FACTOR), 0), Math.max((int)(c.getGreen() * SHADE_FACTOR), 0), Math.max((int)(c.getBlue() * SHADE_FACTOR), 0));
    }

    private static Color lighten(Color c) {
        // The clamp keeps bright channels legal: 240 / 0.85 is about 282, which becomes 255.
        return new Color(Math.min((int)(c.getRed() / SHADE_FACTOR), 0xff), Math.min((int)(c.getGreen() / SHADE_FACTOR), 255), Math.min((int)(c.getBlue() / SHADE_FACTOR), 255));
    }

    static Color darkBackgroundOf(Component c) {
        return darkBackground(c);
    }

    static Color doubleDarkBackgroundOf(Component c) {
        return doubleDarkBackground(c);
    }

    static Color lightBackgroundOf(Component c) {
        return lightBackground(c);
    }

}
