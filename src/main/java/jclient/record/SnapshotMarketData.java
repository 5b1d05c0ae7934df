package jclient.record;

/**
 * The market-data fields a column asks a snapshot for, to sort or show rows without a live
 * subscription.
 */
public enum SnapshotMarketData {
    LAST_PRICE,
    CLOSE_PRICE,
    CHANGE,
    CHANGE_PCT,
    BID_SIZE,
    BID_YIELD,
    ASK_YIELD,
    LAST_YIELD,
    BID,
    ASK,
    ASK_SIZE,
    LAST_SIZE,
    VOLUME,
    OPEN_PRICE,
    HIGH,
    LOW,
    /** the shares available to sell short */
    SHORTABLE_SHARES
}
