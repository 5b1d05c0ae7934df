package trader.common.data.table;

import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * A layout's column as a column of a data table: its header is the column's, its width the
 * column's own.
 */
public class ColumnAdapter extends TableColumn {
    private final String tableId;
    private final Column column;
    private final Layout layout;

    public ColumnAdapter(String tableId, Column column, Layout layout) {
        // A column narrower than 15 is widened to 15. The model index stays 0 until the columns
        // manager sets it.
        super(0, Math.max(column.getWidth(), 15));
        this.tableId = tableId;
        this.column = column;
        this.layout = layout;
        setIdentifier(column);
        // When the column has no header text, the header falls back to the column's name.
        setHeaderValue(column.getHeaderText() != null ? column.getHeaderText() : column.getName());
    }

    public Column column() {
        return column;
    }

    /** the alignment of the column's cells on its side; the layout column itself is shared and keeps its own */
    private int alignment = -1;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        // -1 means unset. Any value of 0 or more overrides the layout column's alignment for this
        // table only.
        return alignment >= 0 ? alignment : column.getAlignment();
    }

    public String getTableId() {
        return tableId;
    }

    public Layout getLayout() {
        return layout;
    }
}
