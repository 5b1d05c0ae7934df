package feature.rss;

import feature.rss.newswire.NewsContractsMode;

/**
 * What a newswire page asks of the news: the headlines from its reference time on, for the
 * contracts its mode gathers.
 */
public class FeedQuery {
	private final long referenceTime;
	private final NewsContractsMode mode;

	/**
	 * Protected, so outside the package only subclasses call it; other callers use create.
	 */
	protected FeedQuery(long referenceTime, NewsContractsMode mode) {
		this.referenceTime = referenceTime;
		this.mode = mode;
	}

	public static FeedQuery create(long referenceTime, NewsContractsMode mode) {
		return new FeedQuery(referenceTime, mode);
	}

	public long getReferenceTime() {
		return referenceTime;
	}

	public NewsContractsMode getMode() {
		return mode;
	}
}
