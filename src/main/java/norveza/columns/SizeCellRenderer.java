package norveza.columns;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jtable.basic.TableView;

/**
 * The renderer of a size column's cells: the level's value drawn by the delegate (a plain label
 * where none is given), then painted by the column.
 */
class SizeCellRenderer implements TableCellRenderer {
	final ClickTraderSizeColumn column;
	final TableCellRenderer delegate;

	SizeCellRenderer(ClickTraderSizeColumn column, TableCellRenderer delegate) {
		this.column = column;
		// A null delegate falls back to a plain label renderer, so rendering never has to check
		// for one.
		this.delegate = delegate != null ? delegate : new DefaultTableCellRenderer();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// The table's model must be a TableView; any other model fails this cast on the first
		// paint.
		TableView view = (TableView) table.getModel();
		Object level = view.getRows().get(row);
		// The value the table passes in is not used: the cell shows the column's value for the
		// level row.
		Component c = delegate.getTableCellRendererComponent(table, column.getValue((jclient.Row) level), isSelected, hasFocus, row, col);
		// The column paints after the delegate, so its changes override what the delegate set.
		column.customizeRenderer(view, level, c, isSelected, hasFocus);
		return c;
	}
}
