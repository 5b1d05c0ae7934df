package feature.rss.browser;

import belvalio.IContentProvider;

import feature.rss.NewsAggregator;
import feature.rss.newswire.NewswirePanel;
import feature.rss.styled.FeedBrowserPanel;

/**
 * Creates the news panel of a controller: a newswire panel on the page content of its provider,
 * or a browser panel of the query's feed headlines.
 */
public class NewsPanelFactory {
    public static NewsPanel create(IContentProvider provider, NewsController controller, NewsAggregator query,
            NewsPanelKind kind) {
        if (kind == NewsPanelKind.NEWSWIRE) {
            // The panel gets the controller as its browser only when the controller is an
            // RssBrowser, otherwise null.
            NewswirePanel panel = new NewswirePanel(provider, controller instanceof RssBrowser ? (RssBrowser) controller : null,
                    feature.rss.NewsFeeds.EMPTY_GROUP);
            // A query with no contracts is not set, so the panel keeps its empty group.
            if (!query.getContracts().isEmpty()) {
                panel.setQuery(query);
            }
            return panel;
        }
        return new FeedBrowserPanel(controller, query);
    }
}
