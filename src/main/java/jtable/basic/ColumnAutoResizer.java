/*
 * Sizes chosen columns to their header renderers' preferred widths on each resize of the table:
 * the constructor registers the listener, componentResized does the work, and dispose unregisters
 * it and drops the table, so a later event does nothing.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.table.TableColumn;

/**
 * Widens a table's columns to their preferred widths when the table is resized, until disposed.
 */
class ColumnAutoResizer extends ComponentAdapter {
    private PinkTable table;
    private final int[] columns;

    /** columns: model indexes to resize, or null for all. */
    ColumnAutoResizer(PinkTable table, int[] columns) {
        this.table = table;
        this.columns = columns;
        table.addComponentListener(this);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        if (table == null || !TableAutoResizer.isEnabled()) {
            return;
        }
        int count = table.getColumnCount();
        for (int i = 0; i < count; i++) {
            // columns holds model indexes, so each view index is converted first, and a column
            // that is moved keeps its setting.
            if (columns != null && !contains(table.convertColumnIndexToModel(i))) {
                continue;
            }
            TableColumn column = table.getColumnModel().getColumn(i);
            // A table without a header, or a column without its own header renderer, gives null
            // and is skipped; row -1 is what a renderer is passed for the header.
            Component header = table.getTableHeader() == null || column.getHeaderRenderer() == null ? null
                    : column.getHeaderRenderer().getTableCellRendererComponent(table,
                            column.getHeaderValue(), false, false, -1, i);
            if (header != null) {
                table.setAutoReSizeColumnWidth(i, header.getPreferredSize().width, false);
            }
        }
    }

    private boolean contains(int modelIndex) {
        for (int c : columns) {
            if (c == modelIndex) {
                return true;
            }
        }
        return false;
    }

    void dispose() {
        // A second dispose finds table null and does nothing.
        if (table != null) {
            table.removeComponentListener(this);
            table = null;
        }
    }
}
