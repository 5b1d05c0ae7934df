package jtable.basic.ui3d;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.basic.Measurable;
import jtable.basic.TableView;

/**
 * A label cell renderer painted raised; its UI reads whether the cell is selected. A TableView
 * model lets its column fill the label.
 */
public class Renderer3D extends JLabel implements TableCellRenderer, Measurable {
	private boolean selected;

	public Renderer3D() {
		// Not opaque, so the flat background fill is skipped.
		setOpaque(false);
	}

	public void selected(boolean selected) {
		this.selected = selected;
	}

	public boolean selected() {
		return selected;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Stored before filling, so the UI paints this cell sunken when it is selected.
		selected(isSelected);
		// Font is set again on every call, since the one label serves every cell.
		setFont(table.getFont());
		if (table.getModel() instanceof TableView) {
			((TableView) table.getModel()).prepareRenderer(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
		} else {
			setText(value == null ? "" : value.toString());
		}
		return this;
	}
}
