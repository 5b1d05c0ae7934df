package trader.quotematrix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.CellRendererPane;

import veldaren.plaf.ColorTheme;

/**
 * The renderer pane of a quote matrix column's header: the header cell of the column the mouse
 * holds down is shaded with the theme's pressed color.
 */
class HeaderRendererPane extends CellRendererPane {
    private final QuoteMatrixTableHeaderUI ui;

    HeaderRendererPane(QuoteMatrixTableHeaderUI ui) {
        this.ui = ui;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h, boolean shouldValidate) {
        // The cell is painted first, so the shade lies over it.
        super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
        // The header may be null; without one nothing is shaded.
        if (QuoteMatrixTableHeaderUI.isColumnPressed(ui) && QuoteMatrixTableHeaderUI.headerOf(ui) != null
                && QuoteMatrixTableHeaderUI.headerOf(ui).columnAtPoint(new Point(x, y)) == QuoteMatrixTableHeaderUI.pressedColumnOf(ui)) {
            Color pressed = ColorTheme.getInstance().getPressedColor();
            // An alpha of 80 out of 255 lets the header text show through the shade.
            g.setColor(new Color(pressed.getRed(), pressed.getGreen(), pressed.getBlue(), 80));
            g.fillRect(x, y, w, h);
        }
    }
}
