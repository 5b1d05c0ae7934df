/*
 * Linear search that stops at the first item the predicate accepts.
 */
package jclient;

import java.util.Collection;
import java.util.Iterator;

/**
 * Searches of collections by a predicate.
 */
public final class Matches {
    private Matches() {
    }

    /**
     * An empty collection gives false; items are tested in the collection's iteration order.
     */
    public static boolean anyMatch(Collection items, SameInstrumentPredicate predicate) {
        for (Iterator i = items.iterator(); i.hasNext();) {
            if (predicate.test(i.next())) {
                return true;
            }
        }
        return false;
    }
}
