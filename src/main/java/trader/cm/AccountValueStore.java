package trader.cm;

import jalrotor.AccountValue;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Account values kept by account, key and currency; a value with the same three replaces the
 * earlier one.
 */
public class AccountValueStore {
    /**
     * Insertion order is kept, and a replaced value keeps the place it first had.
     */
    private final Map values = new LinkedHashMap();

    public synchronized void add(AccountValue value) {
        values.put(keyOf(value), value);
    }

    /** The stored value with the same account, key and currency, or null */
    public synchronized AccountValue find(AccountValue value) {
        return (AccountValue) values.get(keyOf(value));
    }

    /** The first stored value with this key, or null */
    public synchronized AccountValue find(String key) {
        // A linear scan. When a key is stored in several currencies, the one stored first is
        // returned.
        for (Iterator ii = values.values().iterator(); ii.hasNext(); ) {
            AccountValue value = (AccountValue) ii.next();
            if (key.equals(value.key()))
                return value;
        }
        return null;
    }

    /** every stored value, in the order first stored */
    public synchronized java.util.List all() {
        return new java.util.ArrayList(values.values());
    }

    /** The stored values, in the order they first came */
    public synchronized java.util.List values() {
        return all();
    }

    public synchronized void clear() {
        values.clear();
    }

    private static String keyOf(AccountValue value) {
        // For example, spec S, key NetLiquidation and currency USD give "S/NetLiquidation/USD". A
        // null part shows as "null".
        return value.spec() + "/" + value.key() + "/" + value.currency();
    }
}
