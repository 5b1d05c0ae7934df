package jalrorio.strategy;

import jsecdef.ColumnIdEnum;

/**
 * The builder columns a strategy shows, in their order.
 */
public class ColumnLayout {
    private final ColumnIdEnum[] columnIds;

    public ColumnLayout(ColumnIdEnum... columnIds) {
        // The array is kept as passed, not copied, and getColumnIds returns that same array.
        this.columnIds = columnIds;
    }

    public ColumnIdEnum[] getColumnIds() {
        return columnIds;
    }
}
