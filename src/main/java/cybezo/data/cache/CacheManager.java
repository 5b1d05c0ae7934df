package cybezo.data.cache;

import java.util.HashMap;
import java.util.Map;

import solleza.xml.Query;

import belvalio.chart.TwsGraphSettings;

/**
 * The chart data cache of a session: its graph cache, queries and their timing.
 */
public class CacheManager {
    /** read by the cache classes before each step; set only in another run mode */
    public static boolean flag;

    /** The cache's run between connects: its ID, and whether it was closed. */
    public static class Session {
        private final int id;
        private boolean closed;

        Session(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public boolean isClosed() {
            return closed;
        }
    }

    /**
     * One session with ID 0 for the manager's whole life; sessionOf gives this same object.
     */
    private final Session session = new Session(0);
    /** expire drops graphs by key, so no removal listener is told */
    private final GraphCache graphs = new GraphCache(null);
    /** queries sent and not yet answered, by their ID */
    private final Map<String, Query> queries = new HashMap<>();
    /** the visible range the last zoom-in asked for */
    private long zoomStart;
    private long zoomEnd;

    public Session getSession() {
        return session;
    }

    static Session sessionOf(CacheManager cache) {
        return cache.session;
    }

    /** True while a sent query waits for its answer. */
    public boolean isPending() {
        // Guarded by the map itself, so every access to queries must lock it.
        synchronized (queries) {
            return !queries.isEmpty();
        }
    }

    /** A query still waiting for its answer, or null when none is. */
    static Query lookup(CacheManager cache) {
        synchronized (cache.queries) {
            // Which pending query is returned is not defined, since it follows HashMap order.
            return cache.queries.isEmpty() ? null : cache.queries.values().iterator().next();
        }
    }

    /** Drops the settings' graph unless it was updated after the given time. */
    static void expire(CacheManager cache, TwsGraphSettings settings, long time) {
        CacheEntry entry = cache.graphs.get(settings);
        // A graph updated exactly at time counts as old and is dropped; note that get takes the
        // settings but remove takes its cache key.
        if (entry != null && entry.getUpdateTime() <= time)
            cache.graphs.remove(settings.getCacheKey());
    }

    /** Narrows the range to start..end (end itself when inclusive) and has every graph requested again. */
    static void zoomIn(CacheManager cache, long start, long end, boolean inclusive) {
        cache.zoomStart = start;
        // An exclusive end is stored one less, so 1000 exclusive is kept as 999.
        cache.zoomEnd = inclusive ? end : end - 1;
        // Clearing the graph flags is what has every graph requested again.
        cache.graphs.clearFlags();
    }
}
