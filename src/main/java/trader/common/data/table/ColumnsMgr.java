package trader.common.data.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.Row;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * The columns a data table shows, made from its layout. A table with split columns shows the
 * layout's columns twice: once for its left rows (the calls of a chain) and once for its right
 * rows (the puts).
 */
public class ColumnsMgr {
    /**
     * May be null; then the table has no columns and no id.
     */
    private final Layout layout;
    private final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * Number of left-side columns; with split columns, every column at or past it belongs to the
     * right side.
     */
    private int leftCount;
    private DataTable table;

    public ColumnsMgr(Layout layout) {
        this.layout = layout;
        // Calls the overridable usesSplitColumns before a subclass's constructor body runs, so an
        // override must not rely on the subclass's fields.
        rebuildColumns();
    }

    public Layout getLayout() {
        return layout;
    }

    /** the table's id: its layout's name */
    public String getTableId() {
        return layout == null ? null : layout.getName();
    }

    public DataTable getTable() {
        return table;
    }

    public void setTable(DataTable table) {
        this.table = table;
    }

    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    /** Whether the table shows left and right rows side by side. */
    protected boolean usesSplitColumns() {
        return false;
    }

    /** 0 for a column of the left rows, 1 for one of the right rows */
    public int getSide(int column) {
        // Without split columns every column is on the left. For example, with 4 layout columns
        // split, columns 0 to 3 are left and 4 to 7 are right.
        return usesSplitColumns() && column >= leftCount ? 1 : 0;
    }

    /** The value of the column for the row, as the layout's column reads it. */
    public Object getValue(Row row, int column) {
        // Looks the column up by model index, not view position, so a column the user moved still
        // reads its own value.
        TableColumn tableColumn = row == null ? null : columnForModelIndex(column);
        if (tableColumn == null) {
            return null;
        }
        Object id = tableColumn.getIdentifier();
        // A column whose identifier is not a layout Column shows the row's own text.
        return id instanceof Column ? ((Column) id).getValue(row) : row.toString();
    }

    /** the shown column with the given model index, or null */
    private TableColumn columnForModelIndex(int modelIndex) {
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn tableColumn = columnModel.getColumn(i);
            if (tableColumn.getModelIndex() == modelIndex) {
                return tableColumn;
            }
        }
        return null;
    }

    /** Makes the table's columns anew from the layout: the left side's, then the right side's. */
    public void rebuildColumns() {
        // Clear also resets leftCount, so a null layout leaves no sides at all.
        clear();
        if (layout == null) {
            return;
        }
        addSide();
        // Counted before the right side is added; this is the split point.
        leftCount = columnModel.getColumnCount();
        if (usesSplitColumns()) {
            addSide();
        }
        // The table redraws only once all columns are in place.
        refresh();
    }

    private void addSide() {
        for (Object item : layout.getColumns()) {
            // Every layout item must be a Column, or this throws ClassCastException.
            Column column = (Column) item;
            // The model index is the column's position when added. For example, with n layout
            // columns the sides get 0 to n-1 and n to 2n-1.
            TableColumn tableColumn = new TableColumn(columnModel.getColumnCount(), column.getWidth());
            tableColumn.setIdentifier(column);
            tableColumn.setHeaderValue(column.getHeaderText());
            columnModel.addColumn(tableColumn);
        }
    }

    /**
     * Shows the two sides' columns, the left side's first, each at the preferred width of its
     * layout column and aligned as its side formats it.
     */
    protected void assignPrefSizes(SideColumnsMgr left, SideColumnsMgr right) {
        // Drops the columns the layout made, and leftCount restarts at 0.
        clear();
        for (SideColumnsMgr side : new SideColumnsMgr[] { left, right }) {
            for (ColumnAdapter column : side.getVisibleColumns()) {
                // Model indices run on across both sides in the order the columns are added.
                column.setModelIndex(columnModel.getColumnCount());
                // Never narrower than the minimum. For example, a preferred width of 20 with a
                // minimum of 40 gives 40.
                column.setPreferredWidth(Math.max(column.column().getPreferredWidth(), column.getMinWidth()));
                column.setAlignment(side.getAlignment(column.column()));
                columnModel.addColumn(column);
            }
            if (side == left) {
                // The left side's count marks where the right side starts.
                leftCount = columnModel.getColumnCount();
            }
        }
    }

    /** The layout's columns changed. */
    public void updateColumns() {
        rebuildColumns();
    }

    /** The layout was reset to its defaults. */
    public void resetLayout() {
        rebuildColumns();
    }

    /** Removes all columns. */
    public void clear() {
        while (columnModel.getColumnCount() > 0) {
            // Always removes the first column, because the indices shift down after each removal.
            columnModel.removeColumn(columnModel.getColumn(0));
        }
        leftCount = 0;
    }

    /** The table shows its rows anew over the columns. */
    public void refresh() {
        if (table != null) {
            table.refresh();
        }
    }

    /** the tooltip of the column's header, or null (none set, or no such column) */
    public String getColumnToolTip(int column) {
        // An index out of range gives null instead of an exception.
        if (column < 0 || column >= columnModel.getColumnCount()) {
            return null;
        }
        TableColumn tableColumn = columnModel.getColumn(column);
        // An adapter carries its layout column apart from its identifier; other columns hold it as
        // the identifier.
        Object id = tableColumn instanceof ColumnAdapter ? ((ColumnAdapter) tableColumn).column() : tableColumn.getIdentifier();
        // The tooltip is asked for with no row.
        return id instanceof Column ? ((Column) id).getHeaderToolTip(null) : null;
    }
}
