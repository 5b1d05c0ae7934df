package veldaren;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The look of a tab pane whose selected tab is drawn in inverted colours: its text colour fills the
 * tab and its title is written in the pane's background colour.
 */
public class InvertBgTabPaneUI extends NewTabPaneUI {

    public InvertBgTabPaneUI(ActionTabbedPane pane, TabDisplayMode displayMode) {
        super(pane, displayMode);
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        if (isSelected) {
            // The tab's own foreground colour fills the selected tab.
            g.setColor(tabPane.getForegroundAt(tabIndex));
            g.fillRect(x, y, w, h);
            // Returns without the superclass background, which would paint over the fill.
            return;
        }
        super.paintTabBackground(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
    }

    @Override
    protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex, String title,
            Rectangle textRect, boolean isSelected) {
        // A disabled selected tab keeps the normal text drawing.
        if (isSelected && tabPane.isEnabledAt(tabIndex)) {
            Color background = tabPane.getBackground();
            g.setFont(font);
            g.setColor(background);
            // drawString takes the baseline, so the ascent is added to the top of the text area.
            g.drawString(title, textRect.x, textRect.y + metrics.getAscent());
            return;
        }
        super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
    }
}
