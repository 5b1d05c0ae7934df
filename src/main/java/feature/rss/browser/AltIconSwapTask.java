package feature.rss.browser;

import javax.swing.ImageIcon;

import trader.common.Resources;

/**
 * Makes ALT_ANIMATION the animated icon of the label; IconSwapTask does the reverse.
 */
class AltIconSwapTask implements Runnable {

    public void run() {
        ((ImageIcon)Resources.MAIN_ANIMATION.getIcon()).setImageObserver(null);
        ColumnAdjuster.getIconLabel(panel).setIcon(Resources.ALT_ANIMATION.getIcon());
        ((ImageIcon)Resources.ALT_ANIMATION.getIcon()).setImageObserver(ColumnAdjuster.getIconLabel(panel));
    }

    AltIconSwapTask(ColumnAdjuster panel) {
        this.panel = panel;
    }

    final ColumnAdjuster panel;
}
