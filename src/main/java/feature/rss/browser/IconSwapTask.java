/*
 * Switches the header's icon label back to the main animation. The alternate animation's image
 * observer is detached first so the hidden image no longer repaints the label; AltIconSwapTask
 * does the reverse.
 */
package feature.rss.browser;

import javax.swing.ImageIcon;

import trader.common.Resources;

class IconSwapTask implements Runnable {

    public void run() {
        ((ImageIcon)Resources.ALT_ANIMATION.getIcon()).setImageObserver(null);
        BrowserHeader.getIconLabel(panel).setIcon(Resources.MAIN_ANIMATION.getIcon());
        ((ImageIcon)Resources.MAIN_ANIMATION.getIcon()).setImageObserver(BrowserHeader.getIconLabel(panel));
    }

    IconSwapTask(BrowserHeader panel) {
        this.panel = panel;
    }

    final BrowserHeader panel;
}
