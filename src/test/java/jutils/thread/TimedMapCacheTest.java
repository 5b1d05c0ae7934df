package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** The cache's compression: past 200 entries the oldest go, then only those idle over a minute. */
class TimedMapCacheTest {
    static final class Entry implements CacheEntry {
        final Integer key;
        final long lastUpdate;
        boolean reset;

        Entry(int key, long lastUpdate) {
            this.key = key;
            this.lastUpdate = lastUpdate;
        }

        public long getLastUpdate() {
            return lastUpdate;
        }

        public Comparable getSortKey() {
            return key;
        }

        public void reset() {
            reset = true;
        }
    }

    @Test
    void compressKeepsRecentEntries() {
        TimedMapCache cache = new TimedMapCache();
        long now = System.currentTimeMillis();
        Entry oldest = null;
        // 250 entries is 50 over the 200 limit, so compression has work to do.
        for (int i = 0; i < 250; i++) {
            // the first 120 entries are two minutes old, the rest were just used
            Entry e = new Entry(i, i < 120 ? now - 120_000 + i : now);
            if (i == 0) {
                oldest = e;
            }
            cache.put(i, e);
        }
        cache.compress();
        // 130 recent entries stay: the 120 idle ones are removed and reset
        assertEquals(130, cache.size());
        assertNull(cache.get(0));
        // Removal also calls reset on the entry, so a removed entry learns that it left the cache.
        assertEquals(true, oldest.reset);
        assertNotNull(cache.get(249));
    }
}
