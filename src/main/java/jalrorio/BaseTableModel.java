package jalrorio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;
import jutils.Log;
import scanner.Leg;

/**
 * Table model of the legs of a combo, one row per leg, with the columns of a column set. Only the
 * ratio column can be edited.
 */
public class BaseTableModel extends AbstractTableModel {
    private final RowSet rows = new RowSet();
    private final ColumnSet columns;
    private final int visibleRows;

    /**
     * One row per leg, in list order; later changes to the list do not reach the rows.
     */
    public BaseTableModel(List<Leg> legs, ColumnSet columns, int visibleRows) {
        for (Leg leg : legs) {
            rows.add(new RowData(leg));
        }
        this.columns = columns;
        this.visibleRows = visibleRows;
    }

    public RowSet getRowSet() {
        return rows;
    }

    /** how many rows a table of this model shows without scrolling */
    public int getVisibleRows() {
        return visibleRows;
    }

    public ClientContext getClient() {
        // This is the process-wide client context, the same for every model.
        return ClientContext.getInstance();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public String getColumnName(int column) {
        // A model index gives a column id, and the id indexes NAMES.
        return ColumnSet.NAMES[columns.idAt(column)];
    }

    public boolean isCellEditable(int row, int column) {
        return columns.idAt(column) == ColumnSet.RATIO;
    }

    public Object getValueAt(int row, int column) {
        RowData item = rows.getRow(row);
        // Only the ratio column shows the row's value; every other column shows the leg's label.
        if (columns.idAt(column) == ColumnSet.RATIO) {
            return Log.format(item.getValue());
        }
        return item.getLeg().label();
    }

    /** The rows of the model in table order. */
    public static class RowSet extends ArrayList<RowData> {
        public RowData getRow(int row) {
            return get(row);
        }
    }
}
