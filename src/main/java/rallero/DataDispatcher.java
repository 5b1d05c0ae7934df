package rallero;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jconnection.service.SessionKey;

/**
 * Runs shortly after requests were sent, once for all sent together: each farm that was sent
 * subscriptions and is not connected is reported stale to the store's listener, so its data
 * is shown as not live.
 */
class DataDispatcher implements Runnable {
    private final ConnectionStore store;
    private final Set keys = new HashSet();

    /**
     * The second argument is ignored.
     */
    DataDispatcher(ConnectionStore store, Object unused) {
        this.store = store;
    }

    static void addKeys(DataDispatcher dispatcher, Set keys) {
        // The set is its own lock, as addKeys and run may be called on different threads.
        synchronized (dispatcher.keys) {
            dispatcher.keys.addAll(keys);
        }
    }

    public void run() {
        Set sent;
        synchronized (keys) {
            // Copied and cleared under the lock, so keys added while this runs wait for the next
            // run.
            sent = new HashSet(keys);
            keys.clear();
        }
        for (Iterator iterator = sent.iterator(); iterator.hasNext();) {
            SessionKey key = (SessionKey) iterator.next();
            FarmConnection farm = (FarmConnection) ConnectionStore.connectionsOf(store).get(key);
            // A key with no connection counts as stale too; with no listener nothing is reported.
            if ((farm == null || !farm.isConnected()) && store.getListener() != null)
                store.getListener().onStale(key);
        }
    }
}
