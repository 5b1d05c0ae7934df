package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the customer service numbers: the raw text holds one entry per line or per ';',
 * each "place: number"; an entry without ':' is a number alone.
 */
class ServiceNumbersModel extends AbstractTableModel {
    private static final String[] COLUMNS = { "Location", "Number" };

    private final List<String[]> rows = new ArrayList<String[]>();

    ServiceNumbersModel(String serviceNumbers) {
        // Null text gives an empty table rather than an error.
        if (serviceNumbers == null) {
            return;
        }
        // Either separator ends an entry, so "A: 1; B: 2" and the same two entries on two lines
        // both give two rows.
        for (String entry : serviceNumbers.split("[;\n]")) {
            // Blank entries, such as one after a trailing ';' or an empty line, are skipped; trim
            // also drops a '\r' left by a CRLF line end.
            if (entry.trim().length() == 0) {
                continue;
            }
            // Only the first ':' splits, so "NY: 1:800" keeps "1:800" as the number.
            int colon = entry.indexOf(':');
            rows.add(colon < 0
                ? new String[] { "", entry.trim() }
                : new String[] { entry.substring(0, colon).trim(), entry.substring(colon + 1).trim() });
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    public Object getValueAt(int row, int column) {
        return rows.get(row)[column];
    }
}
