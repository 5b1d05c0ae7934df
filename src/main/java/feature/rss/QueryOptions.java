package feature.rss;

import feature.rss.newswire.NewsContractsMode;

/**
 * How a news query runs: the news browser's name for a feed query, the time its history starts at
 * (0 for none) and whether it follows one contract or all of its contracts.
 */
public class QueryOptions extends FeedQuery {
    /** no history, one contract */
    public static final QueryOptions DEFAULT = create(0L, NewsContractsMode.SINGLE);

    private QueryOptions(long startTime, NewsContractsMode mode) {
        super(startTime, mode);
    }

    /**
     * The only way to build one, as the constructor is private. A start time of 0 means no
     * history.
     */
    public static QueryOptions create(long startTime, NewsContractsMode mode) {
        return new QueryOptions(startTime, mode);
    }
}
