package jclient.record;

/**
 * The market-data fields a column asks a snapshot for, to sort or show rows without a live
 * subscription.
 */
public enum SnapshotMarketData {
    /**
     * These constants are the keys of DataRecord's values and of the market data reads.
     */
    LAST_PRICE,
    CLOSE_PRICE,
    CHANGE,
    CHANGE_PCT,
    BID_SIZE,
    BID_YIELD,
    ASK_YIELD,
    LAST_YIELD,
    /**
     * BID and ASK hold the quote DataRecord's setBidPrice and setAskPrice write; the NBBO and
     * dealer quotes are separate fields.
     */
    BID,
    ASK,
    ASK_SIZE,
    LAST_SIZE,
    VOLUME,
    OPEN_PRICE,
    HIGH,
    LOW,
    /** the national best bid and offer of a muni bond, and their sizes */
    NBBO_BID,
    NBBO_ASK,
    NBBO_BID_SIZE,
    NBBO_ASK_SIZE,
    /** the quote of the dealer a muni bond order trades with */
    DEALER_BID,
    DEALER_ASK,
    DEALER_BID_SIZE,
    DEALER_ASK_SIZE,
    /** the shares available to sell short */
    SHORTABLE_SHARES,
    /** the rates and sizes at which the shares can be borrowed and lent, and the lending fee */
    BORROW_RATE,
    BORROW_SIZE,
    LEND_RATE,
    LEND_SIZE,
    FEE_RATE,
    /** the price positions are valued at */
    MARK_PRICE
}
