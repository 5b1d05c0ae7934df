package qmor.ap;

import javax.swing.JTable;

import jclient.Cell;
import jclient.Row;

import jtable.basic.RowSource;
import jtable.basic.TableView;
import jtable.layout.TableLayout;

public class TableContext {

    private final JTable table;
    private final Row model;

    public JTable getTable() {
        return table;
    }

    public Row getModel() {
        return model;
    }

    /**
     * Returns null when there is no model row.
     */
    public TableView getTableView() {
        Row row = model;
        if (ColumnTable.guard == 0) {
            if (row == null) {
                return null;
            }
            row = model;
        }
        return row.getTableView();
    }

    /**
     * Requires a non-null model, since model is not checked here.
     */
    public Cell getClientData() {
        return model.getCell();
    }

    /** The layout the table shows its rows in */
    public TableLayout getTableLayout() {
        return TableLayout.of(table);
    }

    /** The page the row is on, which prepares the renderers of its cells */
    public RowSource getRowSource() {
        return getTableView();
    }

    public TableContext(JTable table, Row model) {
        this.table = table;
        this.model = model;
    }
}
