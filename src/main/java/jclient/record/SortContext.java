package jclient.record;

/**
 * The moment and row count a sort was requested with; DEFAULT stands for a sort outside a request.
 */
public class SortContext {
    /**
     * Zero moment and zero rows mark a sort made outside any request.
     */
    public static final SortContext DEFAULT = new SortContext(0L, 0);

    private final long timestamp;
    private final int count;

    public SortContext(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
