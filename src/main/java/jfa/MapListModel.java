package jfa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Rows of named values shown as a table: each row a map from column name to value, the table's
 * columns those names in the given order. A name a row lacks shows empty.
 */
public class MapListModel extends AbstractTableModel {
    private final String[] columns;
    private final List<Map<String, ?>> rows;

    public MapListModel(String[] columns, List<? extends Map<String, ?>> rows) {
        // The column names and the row list are copied, so later changes by the caller do not
        // change the table. The row maps themselves are shared.
        this.columns = columns.clone();
        this.rows = new ArrayList<>(rows);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }

    public Object getValueAt(int row, int column) {
        // A name the row lacks gives null, which the table shows as empty.
        return rows.get(row).get(columns[column]);
    }
}
