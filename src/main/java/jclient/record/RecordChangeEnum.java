package jclient.record;

/**
 * A field of an instrument's records that an update may change, with the market data field it
 * comes in: the CTT scan's fields are the dealer's quote.
 */
public enum RecordChangeEnum {
    /**
     * Each CTT scan field maps to the dealer field it is read from through getField.
     */
    CTT_SCAN_BID(SnapshotMarketData.DEALER_BID),
    CTT_SCAN_ASK(SnapshotMarketData.DEALER_ASK),
    CTT_SCAN_BID_SIZE(SnapshotMarketData.DEALER_BID_SIZE),
    CTT_SCAN_ASK_SIZE(SnapshotMarketData.DEALER_ASK_SIZE);

    private final SnapshotMarketData field;

    RecordChangeEnum(SnapshotMarketData field) {
        this.field = field;
    }

    public SnapshotMarketData getField() {
        return field;
    }
}
