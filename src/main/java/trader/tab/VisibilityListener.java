/*
 * Visibility callback that shows the stored detached page by calling setVisible(true) when it is
 * notified.
 */
package trader.tab;

import feature.welcome.VisibilityCallback;

class VisibilityListener implements VisibilityCallback {

    final TabManager manager;
    final DetachedPage page;

    VisibilityListener(TabManager manager, DetachedPage page) {
        this.manager = manager;
        this.page = page;
    }

    
    public void onVisible() {
        page.setVisible(true);
    }

}
