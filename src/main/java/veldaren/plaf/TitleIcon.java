/*
 * Draws one title bar button glyph, chosen by kind, as lines and shapes in the UIManager colour
 * "RootPane.bladeForeground" within a square of ICON_HEIGHT pixels. All drawing happens on a copy
 * of the Graphics, so the antialiasing, colour, stroke and translation do not leak to the caller.
 * The anchored flag only makes the stroke thicker.
 */
package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The glyphs of the title bar buttons, drawn in the title bar's foreground colour.
 */
class TitleIcon implements Icon {
    /**
     * These are the kind values that paintIcon switches on; PIN_OUT, PIN_IN and any unknown value
     * all draw the pin.
     */
    static final int CLOSE = 0;
    static final int MAXIMIZE = 1;
    static final int RESTORE = 2;
    static final int MINIMIZE = 3;
    static final int MINIMIZE_GROUP = 4;
    static final int PIN_OUT = 5;
    static final int PIN_IN = 6;

    private final int kind;
    private final boolean anchored;

    TitleIcon(int kind, boolean anchored) {
        this.kind = kind;
        this.anchored = anchored;
    }

    public int getIconWidth() {
        return BladeTitlePane.ICON_HEIGHT;
    }

    public int getIconHeight() {
        return BladeTitlePane.ICON_HEIGHT;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(UIManager.getColor("RootPane.bladeForeground"));
        g2.setStroke(new BasicStroke(anchored ? 2f : 1.4f));
        // s is the far coordinate of the glyph after the one-pixel shift; for a 16-pixel icon, s
        // is 13, so a MAXIMIZE box spans 2 to 14 in icon coordinates.
        final int s = getIconWidth() - 3;
        g2.translate(x + 1, y + 1);
        switch (kind) {
        case CLOSE:
            g2.drawLine(1, 1, s, s);
            g2.drawLine(1, s, s, 1);
            break;
        case MAXIMIZE:
            g2.drawRect(1, 1, s - 1, s - 1);
            break;
        // The front window is a box moved down by 3, and the two lines draw the top and right
        // edges of the window behind it.
        case RESTORE:
            g2.drawRect(1, 4, s - 4, s - 4);
            g2.drawLine(4, 1, s, 1);
            g2.drawLine(s, 1, s, s - 4);
            break;
        case MINIMIZE:
            g2.drawLine(1, s, s, s);
            break;
        case MINIMIZE_GROUP:
            g2.drawLine(1, s, s, s);
            // A second bar 3 pixels above the first marks the whole group.
            g2.drawLine(1, s - 3, s, s - 3);
            break;
        default:
            // The pin is a circle head with a needle below it; PIN_IN stops the needle 2 pixels
            // short, so a pushed-in pin looks shorter.
            g2.drawOval(3, 1, s - 6, s - 6);
            g2.drawLine(s / 2, s - 5, s / 2, kind == PIN_IN ? s - 2 : s);
            break;
        }
        g2.dispose();
    }
}
