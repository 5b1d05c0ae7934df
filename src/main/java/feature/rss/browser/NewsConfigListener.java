package feature.rss.browser;

import trader.configuration.ConfigListener;

/**
 * Follows the news configuration: the controller's panel, if it keeps its settings with its
 * page, reloads from them.
 */
class NewsConfigListener implements ConfigListener {
    final NewsController controller;

    NewsConfigListener(NewsController controller) {
        this.controller = controller;
    }

    public void configChanged() {
        NewsPanel panel = NewsController.peekPanel(controller);
        // A missing panel fails instanceof, so it is skipped along with every other panel kind.
        if (panel instanceof NewsView) {
            ((NewsView) panel).reloadPanel();
        }
    }
}
