/*
 * Builds three orders through a helper that sets the order type and stop offset, and checks the
 * trailing column. Trailing types show the offset, and a LMT order shows null even though it has
 * an offset set. The comparator sorts ascending by offset, with the LMT order last.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.Contract;

class TrailingKeyColumnTest {

    /**
     * The trailing amount is stored as the stop offset, which the column shows for trailing types
     * only.
     */
    private static Cell order(int conid, String type, double trailingAmount) {
        Cell cell = new Cell(new Contract(conid, "TRLA", "SMART", "USD", "STK", null));
        cell.setOrderTypeCode(type);
        cell.setStopOffset(trailingAmount);
        return cell;
    }

    /** A trailing stop shows the amount it trails by; the rows sort by it, rows without one last. */
    @Test
    void showsAndSortsTheTrailingAmount(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        TrailingKeyColumn column = (TrailingKeyColumn) TickerColumns.getCatalog().getColumn(TrailingKeyColumn.ID);
        Cell wide = order(7811, "TRAIL", 0.5);
        Cell tight = order(7812, "TRAIL LIMIT", 0.25);
        Cell limit = order(7813, "LMT", 0.1);
        assertEquals("0.5", column.getValue(wide));
        assertNull(column.getValue(limit));

        List rows = new ArrayList(Arrays.asList(limit, wide, tight));
        rows.sort(column.getComparator(null));
        // 0.25 sorts before 0.5, and the order with no shown amount goes to the end.
        assertEquals(Arrays.asList(tight, wide, limit), rows);
    }
}
