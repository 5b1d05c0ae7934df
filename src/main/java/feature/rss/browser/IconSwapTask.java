package feature.rss.browser;

import javax.swing.ImageIcon;

import trader.common.Resources;

/**
 * Makes MAIN_ANIMATION the animated icon of the label; AltIconSwapTask does the reverse.
 */
class IconSwapTask implements Runnable {

    public void run() {
        ((ImageIcon)Resources.ALT_ANIMATION.getIcon()).setImageObserver(null);
        ColumnAdjuster.getIconLabel(panel).setIcon(Resources.MAIN_ANIMATION.getIcon());
        ((ImageIcon)Resources.MAIN_ANIMATION.getIcon()).setImageObserver(ColumnAdjuster.getIconLabel(panel));
    }

    IconSwapTask(ColumnAdjuster panel) {
        this.panel = panel;
    }

    final ColumnAdjuster panel;
}
