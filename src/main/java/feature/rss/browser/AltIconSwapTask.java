/*
 * Switches the header's icon label to the alternate animation. The main animation's image observer
 * is detached first, so only the image now shown drives repaints of the label.
 */
package feature.rss.browser;

import javax.swing.ImageIcon;

import trader.common.Resources;

class AltIconSwapTask implements Runnable {

    public void run() {
        ((ImageIcon)Resources.MAIN_ANIMATION.getIcon()).setImageObserver(null);
        BrowserHeader.getIconLabel(panel).setIcon(Resources.ALT_ANIMATION.getIcon());
        ((ImageIcon)Resources.ALT_ANIMATION.getIcon()).setImageObserver(BrowserHeader.getIconLabel(panel));
    }

    AltIconSwapTask(BrowserHeader panel) {
        this.panel = panel;
    }

    final BrowserHeader panel;
}
