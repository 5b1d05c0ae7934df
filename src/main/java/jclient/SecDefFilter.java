package jclient;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * Which security definitions a symbol's lookup offers: those listed on the exchanges the filter
 * names. A filter that names none is empty and is not applied.
 */
public class SecDefFilter {
    /**
     * A set, so an exchange added twice is held once.
     */
    private final Set<String> exchanges = new CopyOnWriteArraySet<String>();

    public void add(String exchange) {
        exchanges.add(exchange);
    }

    public boolean isEmpty() {
        return exchanges.isEmpty();
    }

    /** the key is an exchange */
    public boolean accepts(String key) {
        // A null exchange is never accepted.
        return key != null && exchanges.contains(key);
    }

    /** the definitions of the list the filter accepts, in its order */
    public SecDefList apply(SecDefList list) {
        // An empty filter accepts nothing here, which is why callers check isEmpty first. The
        // input list is left unchanged.
        SecDefList accepted = new SecDefList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            SecDef def = (SecDef) it.next();
            if (accepts(def.getExchange())) {
                accepted.add(def);
            }
        }
        return accepted;
    }
}
