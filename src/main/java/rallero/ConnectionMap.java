package rallero;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The farm connections of a store by their session keys, in the order they were made.
 */
class ConnectionMap extends LinkedHashMap {
    ConnectionMap(Map initial) {
        // A null initial map gives an empty map.
        if (initial != null)
            putAll(initial);
    }

    /** A copy of the connections. */
    List getConnectionList() {
        // A snapshot: later changes to the map do not show in it.
        return new ArrayList(values());
    }

    /** The keys held that the list does not hold. */
    List getKeysNotIn(List keys) {
        List result = new ArrayList();
        for (Iterator iterator = keySet().iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            // The list check uses equals and scans the whole list for each key.
            if (!keys.contains(key))
                result.add(key);
        }
        return result;
    }
}
