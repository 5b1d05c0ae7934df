package feature.mt.client.rss;

import feature.mt.shared.reuters.ReutersDetail;

/**
 * Receives the answer to a news details request: the article's text, empty when the request
 * failed, or the whole detail once it has been read.
 */
public interface RssCallback {
	/**
	 * Gets the reason text whenever no detail could be read.
	 */
	void onText(String text);

	void onDetail(ReutersDetail detail);
}
