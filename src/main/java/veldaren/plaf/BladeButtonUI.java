/*
 * Paints a flat button: it fills a background, darker while pressed, only when the button is
 * enabled and rolled over or pressed, then paints the normal button over it.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Flat title bar button: no border, a background only while the mouse is over it or it is
 * pressed.
 */
public class BladeButtonUI extends BasicButtonUI {

    public static BladeButtonUI createUI(JComponent c) {
        return new BladeButtonUI();
    }

    @Override
    public void installUI(JComponent c) {
        // Rollover is switched on after the basic install, so the model reports when the mouse is
        // over the button.
        super.installUI(c);
        ((AbstractButton) c).setRolloverEnabled(true);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        final ButtonModel model = ((AbstractButton) c).getModel();
        if (model.isEnabled() && (model.isRollover() || model.isPressed())) {
            Color color = UIManager.getColor("RootPane.bladeRolloverBackground");
            // Falls back to the button's foreground when the look and feel sets no colour.
            if (color == null) {
                color = c.getForeground();
            }
            g.setColor(model.isPressed() ? color.darker() : color);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        super.paint(g, c);
    }
}
