package trader.common.data.table;

import java.util.ArrayList;
import java.util.List;

import jclient.Row;

/**
 * The rows of one side of a data table (the calls or the puts of a chain), in display order.
 */
public class RowMgr {
    private final List<Row> rows = new ArrayList<>();

    /** the row at the index, or null past the end */
    public Row getRow(int index) {
        // Negative indexes also give null instead of throwing.
        return index >= 0 && index < rows.size() ? rows.get(index) : null;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int indexOf(Row row) {
        // -1 when the row is absent; rows are matched with their equals.
        return rows.indexOf(row);
    }

    public void add(Row row) {
        rows.add(row);
    }

    public void clear() {
        rows.clear();
    }
}
