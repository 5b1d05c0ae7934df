/*
 * Eight-pixel square icon painted by hand: a box with a horizontal bar through its middle, centred
 * vertically in the clip, then a stem line below it that subclasses can replace through drawStem.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

class PlusIcon extends ImageIcon {
    private static final int ZERO_OFFSET = 0;
    protected static final int ICON_SIZE = 8;

    protected final int offsetX = Math.max(0, ZERO_OFFSET);

    PlusIcon() {
    }

    /** the icon drawn in the given color; null for the tree's icon color */
    PlusIcon(java.awt.Color color) {
        this.color = color;
    }

    private java.awt.Color color;

    @Override
    public int getIconHeight() {
        return ICON_SIZE;
    }

    @Override
    public int getIconWidth() {
        return ICON_SIZE;
    }

    @Override
    public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        final Rectangle clip = g.getClipBounds();
        g.setColor(color != null ? color : TreeColors.ICON_COLOR);
        // Centres the box in the clip height; a 20-pixel clip gives top (20 - 8) / 2 = 6, so the
        // box spans 6 to 14 and the bar sits at 10.
        final int top = (clip.height - ICON_SIZE) / 2;
        final int size = ICON_SIZE;
        final int centre = size / 2;
        g.drawRect(offsetX, top, size, size);
        g.drawLine(offsetX + size / 4, top + centre, offsetX + size - size / 4, top + centre);
        // The stem starts at the box's bottom edge; with that 20-pixel clip it runs from 14 to 20
        // - 6 + 8 = 22.
        drawStem(g, top + size, clip.height - top + size);
    }

    protected void drawStem(final Graphics g, final int from, final int to) {
        final int centre = ICON_SIZE / 2;
        g.drawLine(offsetX + centre, from, offsetX + centre, to);
    }
}
