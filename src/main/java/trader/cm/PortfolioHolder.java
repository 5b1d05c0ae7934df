package trader.cm;

import jalrotor.AccountKeys;
import jalrotor.AccountValue;
import jalrotor.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of portfolio positions by kind and of account values, kept current by a PositionUpdater.
 * Ids freed by removed positions are queued in freeIds for new ones.
 */
public class PortfolioHolder {
    /**
     * The three position maps, freeIds, values and stamp are all emptied together by reset, so
     * none of them outlives the others.
     */
    private final CurrencyPositionMap positions = new CurrencyPositionMap();
    private final CurrencyPositionMap pendingPositions = new CurrencyPositionMap();
    private final CurrencyPositionMap awayPositions = new CurrencyPositionMap();
    private final List freeIds = new ArrayList();
    private final AccountValueStore values = new AccountValueStore();
    private String stamp;

    /** Time stamp of the last update */
    public String getStamp() {
        return stamp;
    }

    /**
     * After this, getStamp returns null until updateStamp runs again.
     */
    void reset() {
        positions.clear();
        pendingPositions.clear();
        awayPositions.clear();
        freeIds.clear();
        values.clear();
        stamp = null;
    }

    /**
     * These package accessors hand out the holder's own collections, not copies, so changes made
     * through them show at once in this holder.
     */
    static CurrencyPositionMap positions(PortfolioHolder node) { return node.positions; }
    static CurrencyPositionMap pendingPositions(PortfolioHolder node) { return node.pendingPositions; }
    static CurrencyPositionMap awayPositions(PortfolioHolder node) { return node.awayPositions; }
    static List freeIds(PortfolioHolder node) { return node.freeIds; }
    static AccountValueStore values(PortfolioHolder node) { return node.values; }

    static void updateStamp(PortfolioHolder node, String stamp) {
        node.stamp = stamp;
    }

    /**
     * The set amounts of a position as account values, keyed like QuoteManager.buildQuotes; the
     * currency and the account fields are not values.
     */
    static AccountValue[] valuesFor(Position position) {
        List list = new ArrayList();
        // The loop starts at index 1, so the first key name never becomes a value, and the four
        // indices below are skipped as well.
        for (int idx = 1; idx < AccountKeys.keyNames.length; idx++) {
            if (idx == 12 || idx == 13 || idx == 23 || idx == 24)
                continue;
            String value = QuoteManager.keyValue(idx, position, false);
            // A key with no set amount gives null and adds nothing, so a position with no amounts
            // gives an empty array.
            if (value != null)
                list.add(new AccountValue(position.spec(), AccountKeys.keyNames[idx], position.currency(), value, position.stamp()));
        }
        return (AccountValue[]) list.toArray(new AccountValue[list.size()]);
    }
}
