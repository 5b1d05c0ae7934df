package feature.rss;

/**
 * Where a page's news stands with the news server: not asked (or lost with the connection), or
 * asked.
 */
public enum FeedStatus {
	/**
	 * Declaration order fixes the ordinals: NONE is 0, REQUESTED is 1.
	 */
	NONE, REQUESTED
}
