package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordNotice;

/**
 * Posts the session's notices about records to its listeners.
 */
public class NotificationCenter {
    /**
     * Copy-on-write, so listeners can be added or removed while a notice is posted.
     */
    private final List<NotificationListener> listeners = new CopyOnWriteArrayList<NotificationListener>();

    public void addListener(NotificationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(NotificationListener listener) {
        listeners.remove(listener);
    }

    /** each listener is told the notice; one removed while it is posted is not told */
    public void post(RecordNotice notice) {
        for (NotificationListener listener : listeners) {
            // The loop runs over a snapshot; without this check a listener removed mid-post would
            // still be told.
            if (listeners.contains(listener)) {
                listener.onNotification(notice);
            }
        }
    }
}
