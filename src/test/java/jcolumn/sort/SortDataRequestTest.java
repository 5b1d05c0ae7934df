/*
 * Drives one SortDataRequest by hand against a source whose sortability a flag controls, and
 * counts the timestamps the request writes through setTimestamp.
 */
package jcolumn.sort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.Row;
import jclient.TickerItem;
import jclient.record.SortContext;

import jutils.thread.BooleanFlag;

class SortDataRequestTest {

    /** A sort waits for the ticker's data: the row is stamped once it may be sorted, and only once. */
    @Test
    void stampsTheTickerOnceItsDataMayBeSorted() {
        TickerItem ticker = new TickerItem(new Contract(7881, "SRTA", "SMART", "USD", "STK", null));
        // An array, so the anonymous source reads the flag that the test later flips.
        boolean[] sortable = { false };
        Map<Row, Long> stamps = new HashMap<>();
        // Both sortability questions answer with the flag, and each setTimestamp call leaves the
        // row's entry in the map.
        SortDataSource source = new SortDataSource() {
            public List getRows() {
                return Collections.singletonList(ticker);
            }

            public boolean isSortable(Row row, SortContext context) {
                return sortable[0];
            }

            public boolean isSortableNow(Row row, SortContext context) {
                return sortable[0];
            }

            public void setTimestamp(Row row, long time) {
                stamps.put(row, time);
            }
        };
        RequestQueue queue = new RequestQueue();
        SortDataRequest request = new SortDataRequest(new PageSorter(null, source, null, null, null), queue, source, ticker, 3, new BooleanFlag());
        queue.add(request);
        request.run();
        // While the row is unsortable, the run writes no stamp.
        assertTrue(stamps.isEmpty());

        sortable[0] = true;
        request.run();
        assertEquals(1, stamps.size());
        stamps.clear();
        // Run again after the stamp and the clear: a second stamp would refill the map, so the
        // empty map shows the stamp is written only once.
        request.run();
        assertTrue(stamps.isEmpty());
    }
}
