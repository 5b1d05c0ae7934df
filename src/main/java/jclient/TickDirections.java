package jclient;

/**
 * Which way the bid, ask and last values of an instrument moved on their last tick: 1 up, -1
 * down, 0 unchanged or not known.
 */
public class TickDirections {
    private int bid;
    private int ask;
    private int last;

    public int getBid() {
        return bid;
    }

    public int getAsk() {
        return ask;
    }

    public int getLast() {
        return last;
    }

    /** Records the move of a value from old to new in the slot of its side. */
    void tick(jclient.record.SnapshotMarketData field, double oldValue, double newValue) {
        // An invalid old or new value records 0. Otherwise the comparison's sign is kept: old
        // 10.5, new 10.25 gives -1.
        int direction = !MarketRecord.isValid(oldValue) || !MarketRecord.isValid(newValue) ? 0 : Double.compare(newValue, oldValue);
        switch (field) {
            // A yield and its price share one slot; the later tick of either wins.
            case BID:
            case BID_YIELD:
                bid = direction;
                break;
            case ASK:
            case ASK_YIELD:
                ask = direction;
                break;
            case LAST_YIELD:
            case LAST_PRICE:
                last = direction;
                break;
            // Other fields leave all three directions as they were.
            default:
                break;
        }
    }
}
