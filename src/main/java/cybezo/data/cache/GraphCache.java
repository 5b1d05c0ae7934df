/*
 * A reference-counted map of graph cache entries, keyed by the settings' cache-key string. put
 * either adds a reference to the entry already under the key or stores and acquires the new one.
 * remove releases one reference and drops the entry once nothing references it; only the settings
 * variant also tells the listener. copy builds a new cache from per-entry copies that shares the
 * same listener.
 */
package cybezo.data.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import belvalio.chart.TwsGraphSettings;

import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

public class GraphCache {
    private final Map<String, CacheEntry> entries = new HashMap<>();
    private final CacheListener listener;

    public GraphCache(CacheListener listener) {
        this.listener = listener;
    }

    public void put(TwsGraphSettings settings, CacheEntry entry) {
        put(settings.getCacheKey(), entry);
    }

    /**
     * If the key is taken, the new entry is discarded and the stored one gains a reference, so the
     * first entry put stays in place. With CacheManager.flag set, nothing is stored.
     */
    public void put(String key, CacheEntry entry) {
        boolean flag = CacheManager.flag;
        CacheEntry old = get(key);
        if (!flag) {
            if (old != null) {
                old.acquire();
                if (!flag)
                    return;
            }
            entry.acquire();
            entries.put(key, entry);
        }
    }

    public CacheEntry get(TwsGraphSettings settings) {
        return get(settings.getCacheKey());
    }

    public CacheEntry get(String key) {
        return entries.get(key);
    }

    /**
     * Each call undoes one put. After two puts under one key, the first remove leaves the entry at
     * count 1 and still mapped; the second drops it. With CacheManager.flag set, nothing changes.
     */
    public void remove(String key) {
        boolean flag = CacheManager.flag;
        CacheEntry entry = get(key);
        CacheEntry entry2 = entry;
        if (!flag) {
            if (entry2 == null) {
                return;
            }
            entry.release();
            entry2 = entry;
        }
        if (!flag)
            if (!entry2.isReferenced()) {
                DebugLog.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph from cache", key});
                entries.remove(key);
            }
    }

    /**
     * With CacheManager.flag false, a key that is not mapped is ignored.
     */
    public void remove(TwsGraphSettings settings) {
        CacheEntry entry = get(settings.getCacheKey());
        CacheEntry entry2 = entry;
        if (!CacheManager.flag) {
            if (entry2 == null) {
                return;
            }
            entry2 = entry;
        }
        entry2.release();
        notifyRemoval(settings, entry);
    }

    /**
     * The map entry is removed before the listener runs, so the listener cannot find it through
     * get.
     */
    private void notifyRemoval(TwsGraphSettings settings, CacheEntry entry) {
        if (!entry.isReferenced()) {
            String key = settings.getCacheKey();
            DebugLog.log(DebugArea.GRAPHS, Level.FINER, this, new Object[]{"Removing graph from cache + notify", key});
            entries.remove(key);
            listener.onRemoved(entry, settings);
        }
    }

    public void clear() {
        entries.clear();
    }

    /**
     * Resets queued and ready but leaves failed and the reference counts. With CacheManager.flag
     * set, only the first entry in map order is reset.
     */
    public void clearFlags() {
        for (CacheEntry entry : entries.values()) {
            entry.setQueued(false);
            entry.setReady(false);
            if (CacheManager.flag) break;
        }
    }

    /**
     * put acquires each copy, so copies start one above the original's count; an original at 2
     * yields a copy at 3. With CacheManager.flag set, the result is empty.
     */
    public GraphCache copy() {
        boolean flag = CacheManager.flag;
        GraphCache cache = new GraphCache(listener);
        for (String key : entries.keySet()) {
            CacheEntry entry = entries.get(key);
            if (flag) return cache;
            cache.put(key, entry.copy());
            if (flag) break;
        }
        return cache;
    }

    public String toString() {
        return entries.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
