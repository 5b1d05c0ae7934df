/*
 * Runs the store's activity check on a daemon timer every PERIOD_MS, first after one period; start
 * and stop share the timer under the instance lock.
 */
package rallero;

import java.util.Timer;
import java.util.TimerTask;

import jutils.Log;

/**
 * Checks a store's farms at a fixed period, so that farms no subscription uses are dropped.
 */
class ActivityChecker {
    static final long PERIOD_MS = 500;

    private final ConnectionStore store;
    private Timer timer;

    ActivityChecker(ConnectionStore store) {
        this.store = store;
    }

    synchronized void start() {
        if (timer != null)
            return;
        timer = new Timer("Farm activity " + store.getServiceType(), true);
        timer.schedule(new TimerTask() {
            public void run() {
                // A task that throws would end the timer thread and all later checks, so errors
                // are logged instead.
                try {
                    store.checkActivity();
                } catch (RuntimeException e) {
                    Log.error("Error checking farm activity", e);
                }
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    synchronized void stop() {
        if (timer != null)
            timer.cancel();
        // A cancelled Timer cannot schedule again, so clearing it lets start create a new one.
        timer = null;
    }
}
