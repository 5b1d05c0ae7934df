package feature.rss;

import feature.rss.newswire.NewsContractsSupplier$Mode;

/**
 * What a newswire page asks of the news: the headlines from its reference time on, for the
 * contracts its mode gathers.
 */
public class FeedQuery {
	private final long referenceTime;
	private final NewsContractsSupplier$Mode mode;

	/**
	 * Subclasses call this constructor. Other callers build through create. Both values are fixed
	 * once set.
	 */
	protected FeedQuery(long referenceTime, NewsContractsSupplier$Mode mode) {
		this.referenceTime = referenceTime;
		this.mode = mode;
	}

	public static FeedQuery create(long referenceTime, NewsContractsSupplier$Mode mode) {
		return new FeedQuery(referenceTime, mode);
	}

	public long getReferenceTime() {
		return referenceTime;
	}

	public NewsContractsSupplier$Mode getMode() {
		return mode;
	}
}
