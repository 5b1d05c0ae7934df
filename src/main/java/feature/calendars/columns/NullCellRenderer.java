package feature.calendars.columns;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the same fixed text in every cell, whatever the cell's value; no text gives blank cells.
 * The calendar columns use it where a column has nothing of its own to draw.
 */
class NullCellRenderer extends DefaultTableCellRenderer {
    private final String text;

    NullCellRenderer(String text) {
        this.text = text;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(table, text == null ? "" : text, isSelected, hasFocus, row, column);
    }
}
