package jconnection;

import java.util.HashMap;
import java.util.Map;

import jfix.FixMessage;

import jutils.Log;
import jutils.health.HealthListener;

/**
 * Keeps the latest health event of each kind the server reports for the session's connection;
 * its listener (HealthEventForwarder) is what the connection tells of them.
 */
public class HealthMonitor {
    private final Map events = new HashMap();
    private final HealthListener listener = new HealthEventForwarder(this);

    public HealthListener getListener() {
        return listener;
    }

    /** The latest event of the kind; null while none came. */
    public synchronized FixMessage getLastEvent(int eventId) {
        return (FixMessage) events.get(Integer.valueOf(eventId));
    }

    static void handleHealthMessage(HealthMonitor monitor, int eventId, FixMessage msg) {
        synchronized (monitor) {
            // A later event of the same id replaces the earlier one; only the latest is kept.
            monitor.events.put(Integer.valueOf(eventId), msg);
        }
        // Logged outside the lock.
        Log.info("Health event " + eventId + ": " + msg);
    }
}
