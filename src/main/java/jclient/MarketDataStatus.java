package jclient;

/**
 * Whether the market data shown may be out of date, as while its farm is being reconnected.
 */
public class MarketDataStatus {
    /**
     * Volatile, so a flag set by one thread is seen by the others without locking.
     */
    private volatile boolean stale;

    public boolean isStale() {
        return stale;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }
}
