package jclient;

import java.util.EnumSet;
import java.util.Set;

import jclient.record.SnapshotMarketData;

/**
 * One update of an instrument's market data: the fields that came in with it. Its kinds are a mask
 * of QUOTE (bid, ask or their sizes), TRADE (the last price) and SIZE (the last size or the volume),
 * as quote listeners are added for.
 */
public class QuoteUpdate {
    /**
     * These are bit values, so kinds combine with OR: a bid with a last price gives 1|2 = 3.
     */
    public static final int QUOTE = 1;
    public static final int TRADE = 2;
    public static final int SIZE = 4;

    private final MarketDataSource source;
    private final Set<SnapshotMarketData> fields;

    public QuoteUpdate(MarketDataSource source, Set<SnapshotMarketData> fields) {
        this.source = source;
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the empty
        // branch. The copy keeps later changes to the caller's set out.
        this.fields = fields.isEmpty() ? EnumSet.noneOf(SnapshotMarketData.class) : EnumSet.copyOf(fields);
    }

    public MarketDataSource getSource() {
        return source;
    }

    public boolean contains(SnapshotMarketData field) {
        return fields.contains(field);
    }

    /** The mask of the kinds of data the update brought */
    public int getKinds() {
        int kinds = 0;
        // Bid and ask sizes count as QUOTE, not SIZE. SIZE is only the last size and the volume.
        if (contains(SnapshotMarketData.BID) || contains(SnapshotMarketData.ASK)
                || contains(SnapshotMarketData.BID_SIZE) || contains(SnapshotMarketData.ASK_SIZE)) {
            kinds |= QUOTE;
        }
        if (contains(SnapshotMarketData.LAST_PRICE)) {
            kinds |= TRADE;
        }
        if (contains(SnapshotMarketData.LAST_SIZE) || contains(SnapshotMarketData.VOLUME)) {
            kinds |= SIZE;
        }
        return kinds;
    }
}
