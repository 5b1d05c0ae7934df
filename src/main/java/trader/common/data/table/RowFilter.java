package trader.common.data.table;

import jclient.Row;

/**
 * Picks rows of a table.
 */
public interface RowFilter {
    /**
     * True picks the row, to be kept, returned, visited or removed as the caller uses it.
     */
    boolean accept(Row row);
}
