package jclient;

import jclient.record.RecordListener;

/**
 * The market data subscription of an instrument, as its tables start and stop it; the
 * instrument's MarketData is one.
 */
public interface MarketSubscription {
    /**
     * MarketRecord reads true as ready and false as closed.
     */
    boolean isActive();

    void start(Object format, int interval);

    void stop(Object format);

    void addRecord(RecordListener record);

    void addListener(RecordListener listener);
}
