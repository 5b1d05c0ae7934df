/*
 * Renders a cell as one shared JLabel that holds the value's text, and returns values that are
 * already components unchanged. The same label is reused for every later cell, so decorate, an
 * empty hook for subclasses, must set on each call any look it changes.
 */
package qmor.ap;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class PlainCellRenderer implements TableCellRenderer {
	private JLabel label;
	private final Font font;

	public PlainCellRenderer(final Font font) {
		this.font = font;
	}

	protected void applyFont(final JLabel label) {
		if (font != null) {
			this.label.setFont(font);
		}
	}

	public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// values that are already components are shown as they are
		if (value instanceof Component) {
			return (Component) value;
		}

		// Created once on first use; the font, when given, is applied only at that time.
		if (label == null) {
			label = new JLabel();
			applyFont(label);
		}
		label.setText(value == null ? null : value.toString());

		decorate(label, ((OrderTableModel) table.getModel()).getRow(row));

		return label;
	}

	protected void decorate(final JLabel label, final RowItem  row) {
	}
}
