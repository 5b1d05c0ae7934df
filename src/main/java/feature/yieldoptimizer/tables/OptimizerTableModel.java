package feature.yieldoptimizer.tables;

import java.util.Iterator;

import feature.yieldoptimizer.OptimizerPanel;

import jclient.Instrument2;
import jclient.TablePage;
import jclient.SelectorPopupMenu;

import jcolumn.Column;
import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;
import jtable.jtsrow.TableRow;

/**
 * The model of an optimizer position table: the rows the engine places on its side, in the
 * registry's columns.
 */
public class OptimizerTableModel extends TablePage {
    private final OptimizerPanel panel;
    private final Header header;
    private SelectorPopupMenu tradeContext;
    private ContractRow rowHandler;
    private boolean batchUpdating;
    private boolean expanded;

    /**
     * The layout is made once from the registry. The table columns and the header both use it.
     */
    public OptimizerTableModel(ColumnRegistry columns, OptimizerPanel panel) {
        this(columns.createLayout(), panel);
    }

    private OptimizerTableModel(Layout layout, OptimizerPanel panel) {
        super(columnsOf(layout));
        setLayout(layout);
        this.panel = panel;
        this.header = new Header(layout);
    }

    /**
     * Only the columns the layout shows become table columns; hidden ones stay in the layout.
     */
    private static TableColumnList columnsOf(Layout layout) {
        TableColumnList list = new TableColumnList();
        for (Iterator it = layout.getColumns().iterator(); it.hasNext();) {
            IColumn column = (IColumn) it.next();
            if (column.shown())
                list.add(column);
        }
        return list;
    }

    public OptimizerPanel getPanel() {
        return panel;
    }

    public Header getHeader() {
        return header;
    }

    public SelectorPopupMenu getTradeContext() {
        return tradeContext;
    }

    public void setTradeContext(SelectorPopupMenu tradeContext) {
        this.tradeContext = tradeContext;
    }

    public ContractRow getRowHandler() {
        return rowHandler;
    }

    public void setRowHandler(ContractRow rowHandler) {
        this.rowHandler = rowHandler;
    }

    /** the first preparation: the rows are sorted and shown anew */
    public void prepare() {
        // The flag is raised only while sorting, and finally clears it even when sort throws. The
        // single data change is fired after that.
        batchUpdating = true;
        try {
            sort();
        } finally {
            batchUpdating = false;
        }
        fireTableDataChanged();
    }

    /** the rows' values changed */
    public void update() {
        // Every row is reported. With no rows the last index is clamped to zero, so row 0 is still
        // reported.
        fireTableRowsUpdated(0, Math.max(0, getRowCount() - 1));
    }

    public void dispose() {
        // Rows are cleared before the page closes.
        clearRows();
        close();
    }

    /** the row joins the table for the instrument at the subscription level given */
    public OptimizerRow attach(OptimizerRow row, Instrument2 key, int level) {
        // The row is not inserted here; insertEntry adds it to the table.
        row.setKey(key, level);
        return row;
    }

    /** the row's index after it is inserted after the given index (-1: at the end) */
    public int insertEntry(OptimizerRow row, int after) {
        return insertRow(after, row);
    }

    /** the removed row's index, -1 when it was not in the table */
    public int removeEntry(TableRow row) {
        // Rows are matched by identity. When the row is not found, nothing is deleted and -1 is
        // returned.
        int index = indexOfRow(row);
        if (index >= 0) {
            deleteRows(new int[] { index });
        }
        return index;
    }

    public int indexOfRow(Object row) {
        for (int i = 0; i < getRowCount(); i++) {
            // A linear scan that compares with ==, so an equal but distinct row is not found.
            if (getRow(i) == row)
                return i;
        }
        return -1;
    }

    public boolean isBatchUpdating() {
        return batchUpdating;
    }

    public void resort() {
        // Unlike prepare, this sorts without raising the batch flag.
        sort();
        fireTableDataChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** the layout's columns by id, and the hiding of one */
    public class Header {
        private final Layout layout;

        Header(Layout layout) {
            this.layout = layout;
        }

        public Column findColumn(int id) {
            return layout.getColumn(id);
        }

        public void hideColumn(int id) {
            Column column = layout.getColumn(id);
            // An unknown id changes nothing. Otherwise the column leaves both the layout and the
            // table columns before the structure change is fired.
            if (column != null) {
                layout.getColumns().remove(column);
                getColumns().remove(column);
                fireTableStructureChanged();
            }
        }
    }
}
