package feature.rss;

import feature.rss.newswire.NewsContractsSupplier$Mode;

/**
 * How a news query runs: the time its history starts at (0 for none) and whether it follows one
 * contract or all of its contracts.
 */
public class QueryOptions {
    /** no history, one contract */
    public static final QueryOptions DEFAULT = create(0L, NewsContractsSupplier$Mode.SINGLE);

    private final long startTime;
    private final NewsContractsSupplier$Mode mode;

    private QueryOptions(long startTime, NewsContractsSupplier$Mode mode) {
        this.startTime = startTime;
        this.mode = mode;
    }

    public static QueryOptions create(long startTime, NewsContractsSupplier$Mode mode) {
        return new QueryOptions(startTime, mode);
    }

    public long getStartTime() {
        return startTime;
    }

    public NewsContractsSupplier$Mode getMode() {
        return mode;
    }
}
