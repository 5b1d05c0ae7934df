package jtoolbar;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * Pressed look of a toolbar button: a much darker line on the top and left edges, a lighter one on
 * the bottom and right, with the insets of the plain toolbar border.
 */
public class DoubleDarkToolbarBorder implements Border {

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // This is the same bevel as the raised border, but with the colours in reverse kinds, so
        // the edge reads as pressed.
        LightToolbarBorder.paintBevel(g, x, y, width, height, ToolbarBorder.doubleDarkBackgroundOf(c), ToolbarBorder.lightBackgroundOf(c));
    }

    public Insets getBorderInsets(Component c) {
        return ToolbarBorder.INSTANCE.getBorderInsets(c);
    }

    public boolean isBorderOpaque() {
        return true;
    }
}
