package jcolumn;

import java.awt.Component;

import javax.swing.JTable;

/**
 * The text renderer of the columns: shows the cell's text, greyed while the table is disabled.
 * Subclasses that show styled text turn on HTML.
 */
public class DefaultEnabledRenderer extends RightIconBaseRenderer {

	/** Whether the cell text may be HTML. */
	protected boolean useHTML() {
		return false;
	}

	/** The text the cell shows. */
	public String getValue(JTable table, boolean isSelected, boolean hasFocus, int row, int col) {
		Object value = table.getValueAt(row, col);
		return value == null ? null : value.toString();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The renderer is reused across cells, so this is set on every call. TRUE makes Swing show
		// text starting with <html> literally, and null lets it render.
		putClientProperty("html.disable", useHTML() ? null : Boolean.TRUE);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Taken from the table model, not from the value passed in.
		String text = getValue(table, isSelected, hasFocus, row, column);
		// Null shows an empty cell.
		setText(text == null ? "" : text);
		setEnabled(table.isEnabled());
		return this;
	}
}
