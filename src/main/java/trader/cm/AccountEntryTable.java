/*
 * Stores account tag entries in a sorted table where every public method locks the same instance,
 * so readers never see a half-applied change. Entries go in through put. They come out by exact
 * key pair (find), by first matching reqId (findByName), or as new collections in key order
 * (toList, toArray). anyFlagged scans for an entry whose index has reached the level limit.
 */
package trader.cm;

import jalrotor.AccountTagValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Entries are keyed as reqId, then "!", then ddeId. For example, reqId A with ddeId 7 gives "A!7".
 * An entry with the same pair replaces the earlier one. The TreeMap keeps toList and toArray in
 * string order of that key.
 */
public class AccountEntryTable {

    /**
     * An index of 3 or more counts as flagged in anyFlagged; 2 does not.
     */
    private static final int LEVEL_LIMIT = 3;
    private static final String KEY_SEPARATOR = "!";

    /**
     * Raw map from the composed key string to its entry; its sorted iteration order also decides
     * which entry findByName meets first.
     */
    private final Map entries = new TreeMap();

    public synchronized AccountTagValue find(AccountTagValue entry) {
        return (AccountTagValue) entries.get(keyOf(entry));
    }

    public synchronized void put(AccountTagValue entry) {
        entries.put(keyOf(entry), entry);
    }

    public synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized ArrayList toList() {
        return new ArrayList(entries.values());
    }

    private static String keyOf(AccountTagValue entry) {
        final StringBuffer keyBuffer = new StringBuffer();
        keyBuffer.append(entry.getReqId()).append(KEY_SEPARATOR).append(entry.getDdeId());
        return keyBuffer.toString();
    }

    /**
     * Scans in key order and returns the first entry whose reqId equals name, or null if none
     * does. With keys A!10 and A!7 it returns the A!10 entry, because string order puts 1 before
     * 7. name must not be null, since equals is called on it.
     */
    public synchronized AccountTagValue findByName(String name)
    {
        AccountTagValue entry = null;
        for (Iterator e = entries.values().iterator(); e.hasNext();) {
            AccountTagValue candidate = (AccountTagValue) e.next();
            if (name.equals(candidate.getReqId())) {
                entry = candidate;
                break;
            }
        }
        return entry;
    }

    public synchronized boolean anyFlagged()
    {
        boolean ret = false;
        for (Iterator e = entries.values().iterator(); e.hasNext();) {
            AccountTagValue entry = (AccountTagValue) e.next();
            int index = entry.getIndex();
            if (index >= LEVEL_LIMIT) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Sizes the array to the current count so the values fill it in key order.
     */
    public synchronized AccountTagValue[] toArray()
    {
        return (AccountTagValue[]) entries.values().toArray(new AccountTagValue[entries.values().size()]);
    }

}
