/*
 * Base for deferred cache actions. An action runs only while its session is open and still has the
 * same id, nothing is pending, and CacheManager.lookup returns null. Otherwise the task
 * reschedules itself after 15 seconds. It gives up after five postponements, or as soon as the
 * session closes or changes id.
 */
package cybezo.data.cache;

import java.util.logging.Level;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

import obtator.jutils.thread.ThreadMonitor;

abstract class RetryTask implements Runnable {
    protected final int sessionId;
    final CacheManager cache;
    private int retries;

    public RetryTask(CacheManager cache, int sessionId) {
        this.cache = cache;
        this.sessionId = sessionId;
    }

    public abstract void execute();

    public void run() {
        if (cache.getSession().isClosed()) {
            DebugLog.log(DebugArea.QUERY, Level.FINE, cache, new Object[]{this, "Destroyed, give up"});
            return;
        }
        // A task made for an earlier session id is dropped rather than run against the new
        // session.
        if (sessionId != CacheManager.sessionOf(cache).getId()) {
            DebugLog.log(DebugArea.QUERY, Level.FINE, cache, new Object[]{this, "Session ID changed, give up"});
            return;
        }
        // Either a pending request or a non-null lookup counts as busy and leads to a
        // postponement.
        if (!cache.isPending()) {
            if (CacheManager.lookup(cache) == null) {
                execute();
                return;
            }
        }
        // The sixth busy run raises retries to 6, which exceeds 5, so the task stops after five
        // postponements.
        retries++;
        if (retries > 5) {
            DebugLog.log(DebugArea.QUERY, Level.FINE, cache, new Object[]{this, "Exceeded retries, give up", retries});
            return;
        }
        DebugLog.log(DebugArea.QUERY, Level.FINE, cache, new Object[]{this, "Postpone", retries});
        // try again after 15 seconds
        ThreadMonitor.schedule(15000, this);
    }
}
