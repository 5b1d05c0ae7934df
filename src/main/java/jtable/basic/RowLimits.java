package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * Minimum and maximum visible rows of a table, and an optional row limit that caps the maximum.
 */
class RowLimits {
    private final JTable table;
    private int minRows;
    private int maxRows;
    /**
     * Zero or below means no limit; -1 is the unset value.
     */
    private int rowLimit = -1;

    RowLimits(JTable table, int minRows, int maxRows) {
        this.table = table;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    int getMinRows() {
        return minRows;
    }

    int getMaxRows() {
        // A positive limit can only lower the maximum: maxRows 20 with limit 5 gives 5, and with
        // limit 30 gives 20.
        return rowLimit > 0 ? Math.min(maxRows, rowLimit) : maxRows;
    }

    void setMinRows(int minRows) {
        this.minRows = minRows;
    }

    void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    void setRowLimit(int rowLimit) {
        this.rowLimit = rowLimit;
    }

    void resetRowLimit() {
        rowLimit = -1;
    }

    /** Height for the row count clamped between the minimum and maximum rows. */
    Dimension preferredViewportSize(int width) {
        // The minimum wins over the maximum: with 0 rows, min 3 and max 10, the height is 3 rows.
        int rows = Math.max(getMinRows(), Math.min(table.getRowCount(), getMaxRows()));
        return new Dimension(width, rows * table.getRowHeight());
    }
}
