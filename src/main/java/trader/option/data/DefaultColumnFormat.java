package trader.option.data;

import jcolumn.Column;
import jcolumn.ColumnFormat;

/**
 * Keeps each column's own alignment.
 */
class DefaultColumnFormat implements ColumnFormat {
    public int getAlignment(Column column) {
        // This defers to the column, unlike LeftColumnFormat, which forces left.
        return column.getAlignment();
    }
}
