package veldaren;

import java.awt.Graphics;

import veldaren.plaf.ColorTheme;

/**
 * The look of an action tab pane: its "+" tab is lit while the mouse is over it.
 */
public class NewTabPaneUI extends TabPaneUI {
    private final ActionTabbedPane pane;

    public NewTabPaneUI(ActionTabbedPane pane, TabDisplayMode displayMode) {
        super(displayMode);
        this.pane = pane;
    }

    @Override
    protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h,
            boolean isSelected) {
        // Only the "+" tab gets the rollover fill, and only while the mouse is over it; every
        // other tab draws as usual.
        if (pane.isNewTabIndex(tabIndex) && pane.isHoverNewTab()) {
            g.setColor(ColorTheme.getInstance().getRolloverColor());
            g.fillRect(x, y, w, h);
            // The method returns here so the normal background does not paint over the fill;
            // isSelected is not used for this tab.
            return;
        }
        super.paintTabBackground(g, tabPlacement, tabIndex, x, y, w, h, isSelected);
    }
}
