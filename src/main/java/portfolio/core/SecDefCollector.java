package portfolio.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.Contract2;

import jsecdef.BasketDef;
import jsecdef.BasketLeg;
import jsecdef.ComponentRef;
import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.batch.BulkSecDefListener;

/**
 * Loads the definitions of a set of contracts together with those they depend on (components,
 * underlyings, basket legs), and gives the listener all of them once none is missing.
 */
class SecDefCollector {

    /** security type -> (conid -> definition) */
    private final Map secDefsByType = new HashMap();
    /**
     * The conids whose definitions are already in; addNeeded skips them.
     */
    private final Set loadedConids = new HashSet();
    /** conid -> the waits for its definition */
    private final Map pendingRequests = new HashMap();
    private final BulkSecDefListener listener;

    SecDefCollector(BulkSecDefListener listener) {
        this.listener = listener;
    }

    /** asks the server for the definitions of the contract ids */
    void load(Set conids) {
        ArConidExchangePair pairs = new ArConidExchangePair();
        for (Iterator i = conids.iterator(); i.hasNext();) {
            // The set must hold Integer conids; anything else throws ClassCastException.
            pairs.add(ConidExchangePair.fromConid(((Integer) i.next()).intValue()));
        }
        // The handler gets the requested conids along with the collector it fills.
        ClientContext.instance().secDefService().requestBulk(pairs, new BulkSecDefHandler(this, conids));
    }

    void onSecDefContentReady() {
        SecDefList all = new SecDefList();
        // Gathers the definitions of every type into one list for the listener.
        for (Iterator i = secDefsByType.values().iterator(); i.hasNext();) {
            all.addAll(((Map) i.next()).values());
        }
        listener.onBulkSecDefs(all);
    }

    static Map secDefsByType(SecDefCollector collector, Contract2 type) {
        // A type's map is made on first use, so callers never get null.
        Map defs = (Map) collector.secDefsByType.get(type);
        if (defs == null) {
            defs = new HashMap();
            collector.secDefsByType.put(type, defs);
        }
        return defs;
    }

    static Set loadedConids(SecDefCollector collector) {
        return collector.loadedConids;
    }

    static Map pendingRequests(SecDefCollector collector) {
        return collector.pendingRequests;
    }

    static void addDependencies(SecDefCollector collector, int conid, List dependencies, Set needed) {
        for (Iterator i = dependencies.iterator(); i.hasNext();) {
            // Each component is added as a dependency of conid, but never conid itself.
            addNeeded(collector, ((ComponentRef) i.next()).getConid(), conid, needed);
        }
    }

    static void addUnderlyings(SecDefCollector collector, SecDef sec, int conid, Set needed) {
        addNeeded(collector, sec.getUnderlyingConid(), conid, needed);
    }

    /** the legs the basket left in whose definition is not known yet */
    static void addLegs(SecDefCollector collector, SecDef sec, Set needed) {
        BasketDef basket = sec.getBasket();
        if (basket == null) {
            return;
        }
        for (int i = 0; i < basket.getLegCount(); i++) {
            BasketLeg leg = basket.getLeg(i);
            // Ignored legs, and legs whose definition the basket already carries, are not fetched.
            if (!leg.isIgnored() && leg.getSecDef() == null) {
                addNeeded(collector, leg.getLegId(), sec.conid(), needed);
            }
        }
    }

    /** a valid id other than the definition's own, not loaded yet */
    private static void addNeeded(SecDefCollector collector, int id, int conid, Set needed) {
        // Ids of 0 or below are not fetched. Skipping the contract's own id and ids already loaded
        // keeps a contract from being requested again, so chains of dependencies come to an end.
        if (id > 0 && id != conid && !collector.loadedConids.contains(Integer.valueOf(id))) {
            needed.add(Integer.valueOf(id));
        }
    }
}
