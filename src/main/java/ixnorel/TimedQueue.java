package ixnorel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A client's snapshot requests waiting for their data, oldest update first: one that has had no
 * update for the timeout is fired, which sends what came and ends it.
 */
public class TimedQueue {
    /** how long a snapshot waits for its data, in milliseconds (chosen; the program names none) */
    static final long TIMEOUT = 11000;

    private final List<Timed> items = new ArrayList<Timed>();
    private Timer timer;

    public synchronized void add(Timed item) {
        // An item added twice is held once, and adding it again does not move it.
        if (!items.contains(item)) {
            items.add(item);
        }
        // The first add starts a daemon timer that checks every second, beginning one second
        // later.
        if (timer == null) {
            timer = new Timer("SnapshotTimeout", true);
            timer.schedule(new TimerTask() {
                public void run() {
                    fireExpired(System.currentTimeMillis());
                }
            }, 1000, 1000);
        }
    }

    public synchronized void remove(Timed item) {
        items.remove(item);
    }

    public synchronized int size() {
        return items.size();
    }

    /** fires the items not updated for the timeout at the time */
    void fireExpired(long now) {
        List<Timed> expired = new ArrayList<Timed>();
        synchronized (this) {
            // an item's update time moves while it waits, so the order is taken anew
            items.sort(Timed::compareWith);
            for (Timed item : items) {
                // Sorted oldest first, so the first item still in time ends the scan: one updated
                // 10999 ms ago stays.
                if (now - item.getLastUpdateTime() < TIMEOUT) {
                    break;
                }
                expired.add(item);
            }
            // Removed under the lock and fired outside it, so a slow fire does not hold up add and
            // remove.
            items.removeAll(expired);
        }
        for (Timed item : expired) {
            item.fire();
        }
    }

    /** the client is gone: nothing is fired any more */
    public synchronized void stop() {
        // After stop, a later add starts a new timer.
        items.clear();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
