package veldaren.table;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * The separator row of a route list: a line across the row in the renderer's foreground color.
 */
class RouteSeparatorLabel extends JLabel {
    final FavoriteRouteRenderer owner;

    RouteSeparatorLabel(FavoriteRouteRenderer owner) {
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getForeground());
        // Half the height, e.g. 17 px gives y 8; nothing else, not even text, is painted.
        int y = getHeight() / 2;
        g.drawLine(0, y, getWidth(), y);
    }
}
