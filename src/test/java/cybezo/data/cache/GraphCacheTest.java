/*
 * Exercises the reference counting in GraphCache: a second put for a copy of the same settings
 * reuses the stored entry, and the removal listener fires only when the count reaches zero.
 */
package cybezo.data.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsGraphSettings;

class GraphCacheTest {

    /** Graphs of the same data share one entry; it leaves the cache, with notice, when the last one goes */
    @Test
    void sharedEntryLeavesWithItsLastGraph() {
        List<CacheEntry> removed = new ArrayList<>();
        GraphCache cache = new GraphCache((entry, settings) -> removed.add(entry));
        TwsGraphSettings first = new TwsGraphSettings();
        TwsGraphSettings second = first.copy();
        CacheEntry entry = new CacheEntry(null) {};

        cache.put(first, entry);
        // The new entry is not kept; the first one stays and its count rises to 2.
        cache.put(second, new CacheEntry(null) {});
        assertSame(entry, cache.get(second));
        assertEquals(2, entry.getRefCount());

        cache.remove(first);
        assertSame(entry, cache.get(second));
        assertEquals(0, removed.size());

        cache.remove(second);
        assertNull(cache.get(second));
        // The listener receives the shared entry once, on the last remove.
        assertEquals(List.of(entry), removed);
    }
}
