package com.ib.support.indicator;

/**
 * Answers a request for the index of a time series point; -1 when the series has no such point.
 */
public interface IndexCallback {
    /**
     * Check for -1 before using the index.
     */
    void onIndex(int index);
}
