/*
 * Paints a square gradient badge sized to the host component's inner height and, when built as
 * selected, first draws a rounded grey pill holding a bold label to the right of it. paintIcon
 * works out the size, hands the square to SwingHelper.paintGradientBadge and the pill to
 * drawBadge, then puts back the paint, colour and antialiasing hint it found. The reported width
 * and height start at zero and are learned only while painting, growing to the largest extent
 * drawn, so any layout done before the first paint sees a zero-sized icon.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JComponent;

import qmor.SwingHelper;

import trader.common.tag.TagKeys;

class BadgeIcon implements Icon {

    private static final Color grayColor = Color.gray;
    private static final Color blackColor = Color.black;
    private static final int strokeWidth = 1;
    private static final String labelText = TagKeys.BADGE_TEXT.text();
    private static final Color badgeColor;
    private static final int badgeOffset = -7;
    private static final Insets padding;
    private static final Font labelFont;
    private static final int badgeRadius = 10;
    private int iconWidth;
    private int iconHeight;
    private boolean selected;

    public int getIconWidth() {
        return iconWidth;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public BadgeIcon(boolean selected) {
        this.selected = selected;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        // Both casts assume a Graphics2D and a JComponent host; any other type throws
        // ClassCastException.
        Graphics2D graphics2d = (Graphics2D)graphics;
        JComponent jComponent = (JComponent)component;
        // These three values are saved so the final lines can restore them, because drawBadge
        // changes the colour and turns antialiasing on.
        Paint paint = graphics2d.getPaint();
        Color color = graphics2d.getColor();
        Object antialiasHint = graphics2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        Insets insets = jComponent.getInsets();
        // Inner height less one stroke on each side: a height of 24 with top and bottom insets of
        // 2 gives 24 - 4 - 2 = 18.
        int size = (component.getHeight() - insets.top - insets.bottom) - strokeWidth * 2;
        if(!Column.skipChecks) {
            if(selected)
                drawBadge(x - 3, insets.top + strokeWidth, graphics2d, size);
            SwingHelper.paintGradientBadge(graphics2d, blackColor, grayColor, x - 3, insets.top + strokeWidth, size, size);
            // Dimensions only grow, so a later, smaller paint never shrinks the icon.
            if(size > iconWidth)
                iconWidth = size;
            if(size > iconHeight)
                iconHeight = size;
        } else if((selected ? 1 : 0) > iconWidth)
            iconHeight = size;
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
        graphics2d.setColor(color);
        graphics2d.setPaint(paint);
    }

    private void drawBadge(int x, int y, Graphics2D graphics2d, int size) {
        graphics2d.setFont(labelFont);
        FontMetrics metrics = graphics2d.getFontMetrics();
        // The text starts near the square's right edge: with x 10 and size 18, 10 + 18 - 7 + 8 =
        // 29, and the pill then begins 8 pixels further left at 21.
        int textX = (x + size) - 7 + padding.left;
        // Centres the font ascent within the square's height, then lifts it by one pixel.
        int textY = (y + (size - metrics.getAscent()) / 2) - 1;
        Rectangle2D textBounds = metrics.getStringBounds(labelText, graphics2d);
        graphics2d.setPaintMode();
        graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2d.setColor(badgeColor);
        int pillX = textX - padding.left;
        // The pill is the text width plus 8 pixels of left and 5 of right padding, rounded up.
        int pillWidth = (int)Math.ceil((textBounds.getWidth() + (double)padding.left) + (double)padding.right);
        graphics2d.fillRoundRect(pillX, textY - padding.top, pillWidth, (int)Math.ceil((textBounds.getHeight() + (double)padding.top) + (double)padding.bottom), 10, 10);
        graphics2d.setColor(blackColor);
        graphics2d.drawString(labelText, textX, (textY + metrics.getAscent()) - 1);
        // Widens the icon to the pill's right edge less 3; a pill at 21 that is 40 wide makes the
        // width at least 58.
        if(pillX + pillWidth - 3 > iconWidth)
            iconWidth = pillX + pillWidth - 3;
    }

    static {
        badgeColor = BadgeIcon.grayColor.brighter();
        padding = new Insets(0, 8, 0, 5);
        labelFont = Font.decode("Verdana-bold-9");
    }
}
