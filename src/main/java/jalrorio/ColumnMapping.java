package jalrorio;

import jsecdef.ColumnIdEnum;

/**
 * The builder column a strategy filter fills: the sets the filter collects are shown as the
 * choices of this column.
 */
public class ColumnMapping {
    /**
     * The builder column whose choices are the sets the filter collects.
     */
    private final ColumnIdEnum columnId;

    public ColumnMapping(ColumnIdEnum columnId) {
        this.columnId = columnId;
    }

    public ColumnIdEnum getColumnId() {
        return columnId;
    }
}
