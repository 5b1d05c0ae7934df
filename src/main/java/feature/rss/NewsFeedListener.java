package feature.rss;

/**
 * Told when the items of a news feed change.
 */
public interface NewsFeedListener {
	/**
	 * Called after the items were reloaded, on the thread of the view's notification.
	 */
	void feedChanged();
}
