package feature.rss;

import belvalio.WindowGroup;

import feature.rss.details.NewsreadWindowManager;

/**
 * The news reader windows of the session, as the feeds open them: a feed item's article at its
 * link, in the reader window of the item's window group.
 */
public class NewsViewer extends NewsreadWindowManager {
	public void openFeed(RssItem item, String url, WindowGroup group) {
		showArticle((NewsItem) item, url, group);
	}
}
