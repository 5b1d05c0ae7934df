/*
 * Gives named accessors over one keyed store: every default getter reads a SnapshotMarketData
 * field through get, and every default setter writes one through update. An implementation
 * therefore supplies get, update, fireUpdate and the remaining abstract getters. Sizes and share
 * counts are passed as doubles and read back through an int cast. The default setters call only
 * update and notify no one themselves, so a caller setting several fields calls fireUpdate once
 * after the last.
 */
package jclient;

import jclient.record.SnapshotMarketData;

/**
 * The fields of an instrument's market data as prices, sizes and rates that can be set one by one;
 * the listeners hear of them at the next fireUpdate.
 */
public interface MarketDataRecord {
    double get(SnapshotMarketData field);

    void update(SnapshotMarketData field, double value);

    void fireUpdate();

    int getBidSize();

    int getAskSize();

    double getLastPrice();

    int getLastSize();

    LendingInfo getLendingInfo();

    jclient.record.TickValues getTicks();

    jclient.record.StatisticsRecord getStatistics();

    boolean hasReferencePrice();

    double getReferencePrice();

    /** Tells the observers of the scope and kind that the record changed. */
    default void notifyObservers(ObserverScope scope, ObserverType type) {
        // Scope and type are not used here: any call fires the record's whole update.
        fireUpdate();
    }

    default double getBidPrice() {
        return get(SnapshotMarketData.BID);
    }

    default void setBidPrice(double price) {
        update(SnapshotMarketData.BID, price);
    }

    default double getAskPrice() {
        return get(SnapshotMarketData.ASK);
    }

    default void setAskPrice(double price) {
        update(SnapshotMarketData.ASK, price);
    }

    default void setBidSize(int size) {
        update(SnapshotMarketData.BID_SIZE, size);
    }

    default void setAskSize(int size) {
        update(SnapshotMarketData.ASK_SIZE, size);
    }

    default void setLastPrice(double price) {
        update(SnapshotMarketData.LAST_PRICE, price);
    }

    default void setLastSize(int size) {
        update(SnapshotMarketData.LAST_SIZE, size);
    }

    default double getHigh() {
        return get(SnapshotMarketData.HIGH);
    }

    default double getLow() {
        return get(SnapshotMarketData.LOW);
    }

    default double getClose() {
        return get(SnapshotMarketData.CLOSE_PRICE);
    }

    default double getOpen() {
        return get(SnapshotMarketData.OPEN_PRICE);
    }

    default double getVolume() {
        return get(SnapshotMarketData.VOLUME);
    }

    default double getBorrowRate() {
        return get(SnapshotMarketData.BORROW_RATE);
    }

    default void setBorrowRate(double rate) {
        update(SnapshotMarketData.BORROW_RATE, rate);
    }

    /**
     * The cast truncates toward zero, so a stored 1500.7 reads as 1500. Values above
     * Integer.MAX_VALUE read as MAX_VALUE, and NaN reads as 0.
     */
    default int getBorrowSize() {
        return (int) get(SnapshotMarketData.BORROW_SIZE);
    }

    /**
     * Every int converts to a double exactly, so a size set here reads back unchanged through
     * getBorrowSize.
     */
    default void setBorrowSize(int size) {
        update(SnapshotMarketData.BORROW_SIZE, size);
    }

    default double getLendRate() {
        return get(SnapshotMarketData.LEND_RATE);
    }

    default void setLendRate(double rate) {
        update(SnapshotMarketData.LEND_RATE, rate);
    }

    default int getLendSize() {
        return (int) get(SnapshotMarketData.LEND_SIZE);
    }

    default void setLendSize(int size) {
        update(SnapshotMarketData.LEND_SIZE, size);
    }

    default double getFeeRate() {
        return get(SnapshotMarketData.FEE_RATE);
    }

    default void setFeeRate(double rate) {
        update(SnapshotMarketData.FEE_RATE, rate);
    }

    default int getShortableShares() {
        // The same cast as in getBorrowSize applies, so fractional or out-of-range stored values
        // are narrowed in the same way.
        return (int) get(SnapshotMarketData.SHORTABLE_SHARES);
    }

    default void setShortableShares(int shares) {
        update(SnapshotMarketData.SHORTABLE_SHARES, shares);
    }
}
