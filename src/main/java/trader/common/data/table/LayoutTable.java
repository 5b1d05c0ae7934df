package trader.common.data.table;

import javax.swing.table.DefaultTableModel;

import jcolumn.Layout;

import jtable.layout.ViewMode;

/**
 * A data table that shows the columns of a layout in a view mode; its row model is set when the
 * window has made it.
 */
public abstract class LayoutTable extends DataTable {
    private final Layout layout;
    private final ViewMode viewMode;

    protected LayoutTable(Layout layout, ViewMode viewMode) {
        // Starts on an empty model; the row model is set later, once the window has made the
        // table.
        super(new DefaultTableModel(), null);
        this.layout = layout;
        this.viewMode = viewMode;
    }

    public Layout getColumnLayout() {
        return layout;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    /** Whether the user may edit the table's cells. */
    protected boolean isReadOnly() {
        return false;
    }

    public boolean isCellEditable(int row, int column) {
        // A read-only table refuses every edit, whatever the underlying model would allow.
        return !isReadOnly() && super.isCellEditable(row, column);
    }
}
