package veldaren;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * A special Metal look and feel button with a gradient background
 */
public class GradientButtonUI extends MetalButtonUI {

    /**
     * One UI object is shared by all buttons, so it must keep no per-button state.
     */
    private static final GradientButtonUI instance = new GradientButtonUI(); // instance of this UI
    /**
     * Read once when the class loads. Later look-and-feel changes do not update it.
     */
    private static Color background = UIManager.getColor("Button.background"); // color of background

    /**
     * Creates an UI for a component, always returns the same instance of the UI
     */
    public static ComponentUI createUI(JComponent comp) {
        return instance;
    }

    /**
     * Called by Swing to paint the button components
     */
    @Override
    public void update(Graphics g, JComponent c) {
        // A UIResource color means no background was set explicitly. Such buttons paint as plain
        // Metal.
        if (getBackgroundColor(c) instanceof UIResource) {
            super.update(g, c);
            return;
        }
        Graphics2D g2d = (Graphics2D) g;
        // Vertical gradient from the button's background at the bottom edge (y = height) to the
        // default background at the top (y = 0).
        g2d.setPaint(new GradientPaint(0, c.getHeight(), getBackgroundColor(c), 0, 0, background));
        g2d.fill(new Rectangle(0, 0, c.getWidth(), c.getHeight()));
        // Calls paint, not super.update, which would fill an opaque button over the gradient.
        paint(g, c);
    }

    /**
     * Obtains the gradient solid color
     */
    protected Color getBackgroundColor(JComponent c) {
        return c.getBackground();
    }
}
