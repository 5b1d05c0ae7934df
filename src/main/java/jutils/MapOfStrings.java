package jutils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import obtator.jutils.KeyValue;

/**
 * Strings keyed by strings, in key order; for example the default account of each exchange.
 */
public class MapOfStrings extends TreeMap<String, String> {
    /** A new list of the entries as pairs, in key order; changing the list leaves the map as it is. */
    public Vector toPairs() {
        Vector pairs = new Vector();
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // A TreeMap walks its entries in ascending key order, so the pairs keep that order.
            pairs.add(new KeyValue((String) entry.getKey(), (String) entry.getValue()));
        }
        return pairs;
    }
}
