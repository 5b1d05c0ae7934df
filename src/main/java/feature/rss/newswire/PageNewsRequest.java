package feature.rss.newswire;

import java.util.Date;

import feature.rss.NewsFeedFetcher;
import feature.rss.NewsRequest;

/**
 * A request for a page's news from the news server: the news of one filter (all news, the
 * subscribed news, a mode's news) published since a date, kept under a key.
 */
class PageNewsRequest implements NewsRequest {
	private final String key;
	private final String filter;
	private final Date since;

	PageNewsRequest(String key, String filter, Date since) {
		this.key = key;
		this.filter = filter;
		this.since = since;
	}

	/**
	 * Always available, whatever the filter or date.
	 */
	public boolean isAvailable() {
		return true;
	}

	public String getTitle() {
		return filter;
	}

	/**
	 * The date is rendered by Date.toString, in the default time zone; a null since reads "null".
	 */
	public String getDescription() {
		return filter + " since " + since;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return filter;
	}

	public Date getSince() {
		return since;
	}

	/** The news server answers the page's contract group; a feed fetcher has nothing to fetch. */
	public void deliver(NewsFeedFetcher fetcher) {
		// Only logs the request; the fetcher is never used.
		jutils.Log.debug("News request " + key + ": " + getDescription());
	}
}
