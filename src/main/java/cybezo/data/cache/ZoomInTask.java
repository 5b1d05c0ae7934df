/*
 * A retrying task that, once RetryTask lets it run, calls CacheManager.zoomIn with its stored
 * start, end and inclusive flag.
 */
package cybezo.data.cache;

class ZoomInTask extends RetryTask {
    final long start;
    final long end;
    final boolean inclusive;
    /**
     * Holds the same manager as the inherited cache field.
     */
    final CacheManager cache2;

    ZoomInTask(CacheManager cache, int sessionId, long start, long end, boolean inclusive) {

        super(cache, sessionId);

        this.cache2 = cache;
        this.start = start;
        this.end = end;
        this.inclusive = inclusive;
    }

    @Override
    public void execute() {
        CacheManager.zoomIn(cache2, start, end, inclusive);
    }

    @Override
    public String toString() {
        return "zoom-in: " + this.start + " " + this.end + " " + this.sessionId;
    }
}
