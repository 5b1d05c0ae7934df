/*
 * Holds four borders and picks one for each paint from the button's model state and focus.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.Border;

/**
 * A button border that changes with the button state: normal, rollover, pressed and focused. The
 * insets always come from the normal border, so the button keeps its size.
 */
public class MultiBorder implements Border {
    private final Border normal;
    private final Border rollover;
    private final Border pressed;
    private final Border focused;

    public MultiBorder(Border normal, Border rollover, Border pressed, Border focused) {
        this.normal = normal;
        this.rollover = rollover;
        this.pressed = pressed;
        this.focused = focused;
    }

    private Border borderFor(Component c) {
        if (c instanceof AbstractButton) {
            ButtonModel m = ((AbstractButton) c).getModel();
            // The order of checks decides overlaps: pressed beats rollover, and rollover beats
            // focus. Pressed also needs the model armed, so holding the mouse down after leaving
            // the button falls through to the later checks.
            if (m.isPressed() && m.isArmed()) {
                return pressed;
            }
            if (m.isRollover()) {
                return rollover;
            }
            if (c.isFocusOwner()) {
                return focused;
            }
        }
        // Components that are not buttons always get the normal border, whatever their focus.
        return normal;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        borderFor(c).paintBorder(c, g, x, y, width, height);
    }

    public Insets getBorderInsets(Component c) {
        return normal.getBorderInsets(c);
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
