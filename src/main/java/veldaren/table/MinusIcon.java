/*
 * Reuses PlusIcon's box and horizontal bar, drops the stem below the box by overriding drawStem
 * with nothing, and adds a vertical line through the box centre.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Graphics;

class MinusIcon extends PlusIcon {
    MinusIcon() {
    }

    MinusIcon(java.awt.Color color) {
        super(color);
    }

    @Override
    public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        super.paintIcon(c, g, x, y);
        // Same centring as PlusIcon, so the vertical line lines up with the box the parent just
        // drew.
        final int top = (g.getClipBounds().height - ICON_SIZE) / 2;
        g.drawLine(offsetX + ICON_SIZE / 2, top + ICON_SIZE / 4, offsetX + ICON_SIZE / 2,
                top + ICON_SIZE - ICON_SIZE / 4);
    }

    @Override
    protected void drawStem(final Graphics g, final int from, final int to) {
    }
}
