/*
 * Draws the combo's arrow as a downward triangle. Its colour follows the combo's mode: the
 * handler, when it hears a change event from a ComboPopupComponent, records whether that combo is
 * in VIEW mode and repaints it.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalComboBoxIcon;

/**
 * The combo's arrow: blade foreground in VIEW mode, black on the white look of the other modes.
 */
class ComboArrowIcon extends MetalComboBoxIcon {
    private boolean viewMode = true;

    private final ChangeListener handler = e -> {
        viewMode = ((ComboPopupComponent) e.getSource()).getMode() == BladeEditableComboMode.VIEW;
        ((Component) e.getSource()).repaint();
    };

    ChangeListener getHandler() {
        return handler;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color old = g.getColor();
        g.setColor(viewMode ? ComboPopupComponent.getBladeForeground() : Color.black);
        int w = getIconWidth();
        // Each row is two pixels shorter and one lower, keeping it centred: at width 7 the rows
        // span 7, 5, 3 and 1 pixels.
        for (int row = 0; w - 2 * row > 0; row++)
            g.drawLine(x + row, y + row, x + w - 1 - row, y + row);
        g.setColor(old);
    }
}
