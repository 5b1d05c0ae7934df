package trader.option.gui;


/**
 * The table of an option chain: calls and puts of each strike side by side.
 */
public class OptionChainTable extends jtable.basic.ClickTarget implements trader.common.data.table.BaseTable, jclient.record.RecordListener {
    private final trader.option.OptionContext context;
    private final belvalio.IContentProvider contentProvider;
    private final jcolumn.Layout layout;
    private final trader.option.data.OptionTableColumns columns;

    /** The table of the context's chain: the model's line pairs over the call and put columns. */
    public OptionChainTable(trader.option.OptionContext context, trader.option.data.OptionTable model,
            trader.option.data.OptionTableColumns columns, belvalio.IContentProvider contentProvider, jcolumn.Layout layout) {
        super(model, columns.getColumnModel());
        this.columns = columns;
        // The header is built over the same column model as the table.
        setTableHeader(new OptionChainHeader(this, columns.getColumnModel()));
        this.context = context;
        this.contentProvider = contentProvider;
        this.layout = layout;
    }

    public jcolumn.Layout columnLayout() {
        return layout;
    }

    /** A cell of a side's column is aligned as its side formats it: the calls as the layout says, the puts to the left. */
    @Override
    public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int col) {
        java.awt.Component cell = super.prepareRenderer(renderer, row, col);
        javax.swing.table.TableColumn column = getColumnModel().getColumn(col);
        // Only labels in adapter columns are realigned. Other renderers keep their own alignment.
        if (cell instanceof javax.swing.JLabel && column instanceof trader.common.data.table.ColumnAdapter) {
            ((javax.swing.JLabel) cell).setHorizontalAlignment(((trader.common.data.table.ColumnAdapter) column).getAlignment());
        }
        return cell;
    }

    /** A column came or went: the header and rows are laid out anew over the columns left. */
    static void updateColumns(OptionChainTable table) {
        // With no header, only the body is laid out again.
        if (table.getTableHeader() != null) {
            table.getTableHeader().resizeAndRepaint();
        }
        table.revalidate();
        table.repaint();
    }

    /** Selects the line that shows the row, when the table shows it. */
    public void selectRow(jclient.Row row) {
        // Only a DataTable model can map a row to a line. Otherwise nothing is selected.
        if (!(getModel() instanceof trader.common.data.table.DataTable)) {
            return;
        }
        int line = ((trader.common.data.table.DataTable) getModel()).indexOfRow(row);
        // A negative index, or one beyond the shown rows, selects nothing.
        if (line >= 0 && line < getRowCount()) {
            // The index is converted so the selection holds when the view is sorted.
            int view = convertRowIndexToView(line);
            setRowSelectionInterval(view, view);
            scrollRectToVisible(getCellRect(view, 0, true));
        }
    }
    /** A click on the description header: the lines are sorted anew by their description. */
    public void onSort() {
        if (getRowSorter() == null) {
            // The first sort creates a sorter on the model.
            setAutoCreateRowSorter(true);
        }
        javax.swing.RowSorter<?> sorter = getRowSorter();
        java.util.List<? extends javax.swing.RowSorter.SortKey> keys = sorter.getSortKeys();
        // This toggles the sort. Ascending on model column 0 turns descending; anything else,
        // including no keys, sorts ascending.
        javax.swing.SortOrder order = !keys.isEmpty() && keys.get(0).getSortOrder() == javax.swing.SortOrder.ASCENDING
                ? javax.swing.SortOrder.DESCENDING : javax.swing.SortOrder.ASCENDING;
        sorter.setSortKeys(java.util.Collections.singletonList(new javax.swing.RowSorter.SortKey(0, order)));
    }

    /** Shows depth lines without scrolling. */
    public void setDepth(int depth) {
        // The width is kept. For example, depth 10 at a row height of 16 asks for 160 pixels.
        setPreferredScrollableViewportSize(new java.awt.Dimension(getPreferredScrollableViewportSize().width, depth * getRowHeight()));
    }

    /** Takes the market data overline off the rows. */
    public void removeOverline() {
        // Every shown line is visited, on both sides. A side with no row is skipped.
        for (int i = 0; i < getRowCount(); i++) {
            for (int side = 0; side < 2; side++) {
                // The model row comes from the view index, so a sorted view still reaches each
                // row.
                jclient.Row row = ((trader.common.data.table.DataTable) getModel()).getRowAt(convertRowIndexToModel(i), side);
                if (row != null) {
                    setOverlineAvailable(row, jtable.overline.OverlineDataType.NO_FAUX_DATA, false);
                }
            }
        }
    }

    /** the rows of the selected lines, on the side of the selected column */
    public jclient.Row[] getSelectedDataRows() {
        trader.common.data.table.DataTable model = (trader.common.data.table.DataTable) getModel();
        int column = getSelectedColumn();
        // The split uses the view column. With no column selected, or one in the left half, the
        // side is 0 (calls); otherwise it is 1 (puts). For example, with 10 columns, 0–4 are calls
        // and 5–9 are puts.
        int side = column < 0 || column < getColumnCount() / 2 ? 0 : 1;
        java.util.List<jclient.Row> rows = new java.util.ArrayList<>();
        for (int line : getSelectedRows()) {
            jclient.Row row = model.getRowAt(convertRowIndexToModel(line), side);
            // Lines with no row, or a row without an instrument on that side, are left out.
            if (row != null && row.getInstrument() != null) {
                rows.add(row);
            }
        }
        return rows.toArray(new jclient.Row[0]);
    }

    /** the columns of the calls' and the puts' sides */
    public trader.option.data.OptionTableColumns twinModel() {
        return columns;
    }
}
