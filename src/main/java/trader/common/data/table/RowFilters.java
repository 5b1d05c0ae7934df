package trader.common.data.table;

import jclient.Row;

/**
 * Row filters of common use.
 */
public final class RowFilters {
    /** every row */
    public static final RowFilter ALL = new RowFilter() {
        public boolean accept(Row row) {
            // Null rows pass too; given to removeRows it removes every row.
            return true;
        }
    };

    private RowFilters() {
    }
}
