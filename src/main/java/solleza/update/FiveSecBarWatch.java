package solleza.update;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DebugLog;

/**
 * The watch over a five-second bar router's feed: it keeps the time of the last bar, and a check
 * finds the feed stale when no bar came for the router's timeout; a cancelled watch checks nothing.
 */
class FiveSecBarWatch {
    private final FiveSecBarRouter router;
    private long lastBarMillis;
    private boolean stale;
    private boolean cancelled;

    FiveSecBarWatch(FiveSecBarRouter router) {
        this.router = router;
    }

    /** A bar of the given start time came */
    synchronized void reset(long barMillis) {
        lastBarMillis = barMillis;
        stale = false;
    }

    /** True when, at the given time, bars came before but none for the timeout */
    synchronized boolean check(long nowMillis) {
        // Before the first bar, while the time is still 0, there is nothing to be late for.
        if (cancelled || lastBarMillis == 0) {
            return false;
        }
        // With the last bar at t, the feed is late from t + BAR_MILLIS + TIMEOUT_MILLIS + 1 on.
        boolean late = nowMillis - lastBarMillis > FiveSecBarRouter.BAR_MILLIS + FiveSecBarRouter.TIMEOUT_MILLIS;
        // Logged once per stale spell: only when the feed turns stale.
        if (late && !stale) {
            DebugLog.log(ChartLogWriter.DebugArea.UPDATE, Level.INFO, this, new Object[]{"No 5sec bar since", lastBarMillis, router});
        }
        stale = late;
        return late;
    }

    synchronized void cancel() {
        // There is no way back; check returns false from now on.
        cancelled = true;
    }
}
