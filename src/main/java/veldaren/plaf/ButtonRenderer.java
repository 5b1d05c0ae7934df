package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The look of a toolbar button: flat, with a light frame while the mouse is over it and a darker
 * fill while it is pressed. An effect may paint it again over its row.
 */
public class ButtonRenderer extends BasicButtonUI {
    /**
     * Translucent black, 40 of 255 opaque, darkens whatever lies below. Pressed uses 70 and is
     * darker.
     */
    private static final Color ROLLOVER = new Color(0, 0, 0, 40);
    private static final Color PRESSED = new Color(0, 0, 0, 70);

    @Override
    public void paint(Graphics g, JComponent c) {
        ButtonModel model = ((AbstractButton) c).getModel();
        if (model.isPressed() || model.isRollover()) {
            g.setColor(model.isPressed() ? PRESSED : ROLLOVER);
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        // The text and icon are painted over the fill.
        super.paint(g, c);
    }
}
