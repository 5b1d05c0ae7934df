/*
 * Tracks portfolio items and account quote entries for a portfolio holder and hands out numeric
 * slots to them. putItem and putAltItem let a replacement keep the old slot and let a new item
 * take a slot queued in freeIndices. reserveIndex and assignIndex push a slot value onto an
 * unassigned item or quote entry, and reserveIndex queues the value when no item is waiting.
 * buildQuotes and keyValue turn one AccountPosition into tag entries with formatted text. reset
 * clears all of this state at once, and the static accessors at the end give other classes in the
 * package the live fields.
 */
package trader.cm;

import portfolio.core.PortfolioPosition;

import jalrotor.AccountTagValue;
import jalrotor.AccountKeys;
import jalrotor.AccountListener;
import jalrotor.AccountPosition;
import jalrotor.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import jclient.ClientContext;

import jutils.Log;

public class QuoteManager extends PortfolioHolder {

    /**
     * Slot values reserved while no unassigned item existed; putItem and putAltItem take them
     * oldest first from this single shared queue.
     */
    private List freeIndices = new ArrayList();
    private final AccountEntryTable quotes = new AccountEntryTable();
    private final AccountMap ordersByKey = new AccountMap();
    private final AccountMap pending = new AccountMap();
    private final AccountMap closed = new AccountMap();
    /**
     * Items keyed by item key in sorted order; itemIterator walks a clone, so adding items during
     * iteration does not disturb it.
     */
    private TreeMap items = new TreeMap();
    private Hashtable altItems = new Hashtable();
    /**
     * Label of the most recently put item from either map; reset sets it to the empty string.
     */
    private String lastKey;
    /**
     * Built once with this instance, so the listener is tied to this manager for its whole life.
     */
    private final AccountListener handler = new PositionUpdater(this);

    public TreeMap getItems() {
        return items;
    }

    /**
     * The clone is shallow: the map is copied, but the item objects are shared, so setSlot on an
     * iterated item changes the stored one.
     */
    public Iterator itemIterator() {
        return ((TreeMap) items.clone()).values().iterator();
    }

    public AccountEntryTable getQuotes() {
        return quotes;
    }

    public String getLastKey() {
        return lastKey;
    }

    public AccountListener getHandler() {
        return handler;
    }

    /**
     * Adds or replaces an item by its key. A replacement inherits the old slot and never consumes
     * a queued index. A new item takes the oldest queued index if there is one, and otherwise
     * keeps whatever slot it already carries. Both paths record the item's label as lastKey.
     */
    public void putItem(PortfolioPosition item) {
        if (item == null) {
            return;
        }

        PortfolioPosition existing = (PortfolioPosition) items.get(item.getKey());

        if (existing != null) {
            // a replacing item keeps the slot of the one it replaces
            item.setSlot(existing.getSlot());
            items.put(item.getKey(), item);
            lastKey = item.getLabel();
            return;
        }

        if (freeIndices.size() > 0) {
            item.setSlot(((Integer) freeIndices.remove(0)).intValue());
        }

        items.put(item.getKey(), item);

        lastKey = item.getLabel();
    }

    /**
     * Same rules as putItem but for altItems. Because both draw from one freeIndices queue, a
     * queued slot goes to whichever kind of item is added first.
     */
    public void putAltItem(PortfolioPosition item) {
        if (item == null) {
            return;
        }

        PortfolioPosition existing = (PortfolioPosition) altItems.get(item.getKey());

        if (existing != null) {
            // a replacing item keeps the slot of the one it replaces
            item.setSlot(existing.getSlot());
            altItems.put(item.getKey(), item);
            lastKey = item.getLabel();
            return;
        }

        if (freeIndices.size() > 0) {
            item.setSlot(((Integer) freeIndices.remove(0)).intValue());
        }

        altItems.put(item.getKey(), item);

        lastKey = item.getLabel();
    }

    /**
     * Gives value to the first quote entry, in key order, whose slot is Integer.MAX_VALUE, the
     * unassigned marker. The duplicate check only covers entries met before that first unassigned
     * one. When no entry is unassigned the value is dropped, whereas reserveIndex would queue it.
     */
    void assignIndex(int value) {
        // MAX_VALUE is the unassigned marker itself, so it is never handed out as a slot.
        if (value == Integer.MAX_VALUE) {
            return;
        }

        ArrayList<AccountTagValue> list = quotes.toList();

        for (AccountTagValue entry : list) {
            if (entry.getSlot() == value) {
                return;
            }

            // the first unassigned entry takes the value
            if (entry.getSlot() == Integer.MAX_VALUE) {
                entry.setSlot(value);
                return;
            }
        }
    }

    /**
     * Checks every item before assigning anything, so a value already held anywhere is left alone.
     * For example, items with slots MAX and 4 and value 4 stay unchanged, while slots MAX and 5
     * give 4 to the first item.
     */
    void reserveIndex(int value) {
        if (value == Integer.MAX_VALUE) {
            return;
        }

        PortfolioPosition firstFree = null;
        Iterator iter = itemIterator();

        while (iter.hasNext()) {
            PortfolioPosition item = (PortfolioPosition) iter.next();
            int id = item.getSlot();

            if (id == value) {
                return;
            }

            if (firstFree == null && id == Integer.MAX_VALUE) {
                firstFree = item;
            }
        }

        if (firstFree != null) {
            firstFree.setSlot(value);
            return;
        }

        // no unassigned item, keep the value for the next one added
        freeIndices.add(new Integer(value));
    }

    /**
     * Runs the parent reset first, then empties every collection here; slots queued before a reset
     * are therefore never reused after it.
     */
    void reset() {
        super.reset();
        quotes.clear();
        ordersByKey.clear();
        pending.clear();
        closed.clear();
        items.clear();
        altItems.clear();
        lastKey = "";
        freeIndices.clear();
    }

    /**
     * Makes one entry per name in AccountKeys.keyNames, in that order, skipping indexes 12 and 13.
     * Each entry carries the position's spec, currency, timestamp and ddeId, the key name and the
     * value text. For an unset number that text is null. With N key names, where N is above 13,
     * the result has N minus 2 entries.
     */
    public static AccountTagValue[] buildQuotes(AccountPosition pos) {
        ArrayList entries = new ArrayList();

        int idx = 0;

        while (idx < AccountKeys.keyNames.length) {
            // quote is false here, so numbers always use the plain format.
            String value = keyValue(idx, pos, false);

            // keys 12 and 13 hold the account itself, not a value
            if (idx != 12 && idx != 13) {
                entries.add
                (
                new AccountTagValue(
                    pos.getAccountSpec(),
                    AccountKeys.keyNames[idx],
                    pos.getCurrency(),
                    0,
                    value,
                    pos.getTimeStamp(),
                    pos.getDdeId(),
                    null)
               );
            }

            idx++;
        }

        return ((AccountTagValue[]) entries.toArray(new AccountTagValue[entries.size()]));
    }

    /**
     * Maps a key index to its text for one position. Index 0 gives the currency and 24 the fund
     * code or currency. 12 and 13 give the account id and 23 a display name. 11 is formatted as a
     * rate and the other indexes up to 22 as amounts. Any index outside 0 to 24 is logged and
     * yields null.
     */
    public static String keyValue(int foundIdx, AccountPosition entry, boolean quote)
    {
        String ret = null;

        switch (foundIdx) {
        case 0: ret = entry.getCurrency(); break;
        case 1: ret = formatValue(entry.getCashBalance(), quote); break;
        case 2: ret = formatValue(entry.getTotalCashBalance(), quote); break;
        case 3: ret = formatValue(entry.getNetInterest(), quote); break;
        case 4: ret = formatValue(entry.getStockMarketValue(), quote); break;
        case 5: ret = formatValue(entry.getOptionMarketValue(), quote); break;
        case 6: ret = formatValue(entry.getFutureOptionMarketValue(), quote); break;
        case 7: ret = formatValue(entry.getFuturePnl(), quote); break;
        case 8: ret = formatValue(entry.getNetLiquidation(), quote); break;
        case 9: ret = formatValue(entry.getUnrealizedPnl(), quote); break;
        case 10: ret = formatValue(entry.getRealizedPnl(), quote); break;
        case 11: ret = formatRate(entry.getExchangeRate(), quote); break;
        case 12:
        case 13: ret = entry.getAccountSpec().getAccountId(); break;
        case 14: ret = formatValue(entry.getMutualFundBalance(), quote); break;
        case 15: ret = formatValue(entry.getNetDividend(), quote); break;
        case 16: ret = formatValue(entry.getMFundValue(), quote); break;
        case 17: ret = formatValue(entry.getMMarketFundValue(), quote); break;
        case 18: ret = formatValue(entry.getCorpBondValue(), quote); break;
        case 19: ret = formatValue(entry.getTBondValue(), quote); break;
        case 20: ret = formatValue(entry.getTBillValue(), quote); break;
        case 21: ret = formatValue(entry.getWarrantValue(), quote); break;
        case 22: ret = formatValue(entry.getFxCashBalance(), quote); break;
        // Uses the spec's display name when the account id is blank; otherwise asks the client's
        // account manager for the name of that id.
        case 23: {
                String defaultValue = null;

                ret = (defaultValue = entry.getAccountSpec().getAccountId());

                if (AccountUtils.isBlank(defaultValue)) {
                    ret = entry.getAccountSpec().getDisplayName();
                }
                else {
                    ret = ClientContext.getInstance().getAccountManager().getDisplayName(defaultValue);
                }

                break;
            }
        // Falls back to the currency when the position has no fund code.
        case 24: {
                String tempValue = null;

                ret = (tempValue = entry.getFundCode());

                if (tempValue == null) {
                    ret = entry.getCurrency();
                }
                else {
                    ret = entry.getFundCode();
                }

                break;
            }
        default: Log.error("Unexpected key index in currency position:" + foundIdx);
        }
        return ret;
    }

    /**
     * quote selects Log.formatDouble; without it the shared plain format is used.
     */
    public static String formatValue(double value, boolean quote) {
        // Double.MAX_VALUE stands for an unset value
        if (value == Double.MAX_VALUE) {
            return null;
        }

        String ret = null;

        if (quote) {
            ret = Log.formatDouble(value);
        }
        else {
            ret = NumberFormatUtil.plainFormat.format(value);
        }

        return ret;
    }

    /**
     * Works like formatValue, except quoted rates go through the decimal format.
     */
    public static String formatRate(double value, boolean quote) {
        // Double.MAX_VALUE stands for an unset value
        if (value == Double.MAX_VALUE) {
            return null;
        }

        String ret = null;

        if (quote) {
            ret = NumberFormatUtil.decimalFormat.format(value);
        }
        else {
            ret = NumberFormatUtil.plainFormat.format(value);
        }

        return ret;
    }

    /**
     * These hand out the live private fields, not copies, so whatever a caller does to them
     * changes this manager's state.
     */
    static AccountMap pendingOf(QuoteManager pManager) { return pManager.pending; }
    static AccountMap closedOf(QuoteManager pManager) { return pManager.closed; }
    static AccountMap ordersByKeyOf(QuoteManager pManager) { return pManager.ordersByKey; }
    static List freeIndicesOf(QuoteManager pManager) { return pManager.freeIndices; }
    /**
     * Assigns lastKey and returns the value just assigned.
     */
    static String setLastKey(QuoteManager pManager, String key) { return (pManager.lastKey = key); }
    static AccountEntryTable quotesOf(QuoteManager pManager) { return pManager.quotes; }



}
