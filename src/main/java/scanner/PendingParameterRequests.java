package scanner;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rallero.MarketDataListener;

/**
 * The listeners waiting for the scan parameters; the manager drops each once the parameters reach
 * it.
 */
class PendingParameterRequests implements MarketDataListener {
    /** the manager the listeners wait on */
    final ScannerManager manager;
    /**
     * A copy-on-write set lets listeners be added and removed while the set is being iterated,
     * without ConcurrentModificationException.
     */
    private final Set<MarketDataListener> pending = new CopyOnWriteArraySet<MarketDataListener>();

    PendingParameterRequests(ScannerManager manager, Collection<MarketDataListener> waiting) {
        this.manager = manager;
        // A null collection starts the set empty; duplicates in it collapse.
        if (waiting != null) {
            pending.addAll(waiting);
        }
    }

    /** adds the listener; true when it was waiting already */
    boolean register(MarketDataListener listener) {
        // Set.add returns false for a listener already present, so the negation reports a repeated
        // registration.
        return !pending.add(listener);
    }

    void unregister(MarketDataListener listener) {
        pending.remove(listener);
    }
}
