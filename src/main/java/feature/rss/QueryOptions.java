package feature.rss;

import feature.rss.newswire.NewsContractsSupplier$Mode;

/**
 * How a news query runs: the news browser's name for a feed query, the time its history starts at
 * (0 for none) and whether it follows one contract or all of its contracts.
 */
public class QueryOptions extends FeedQuery {
    /** no history, one contract */
    public static final QueryOptions DEFAULT = create(0L, NewsContractsSupplier$Mode.SINGLE);

    /**
     * Private, so every instance comes through create.
     */
    private QueryOptions(long startTime, NewsContractsSupplier$Mode mode) {
        super(startTime, mode);
    }

    /**
     * Each call makes a new instance. Only DEFAULT is shared.
     */
    public static QueryOptions create(long startTime, NewsContractsSupplier$Mode mode) {
        return new QueryOptions(startTime, mode);
    }
}
