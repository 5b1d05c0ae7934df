package trader.common.data.table;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.PinkTable;
import jtable.basic.TableView;
import jtable.overline.OverlineDataType;

/**
 * A page table whose rows are data items, such as an option chain's calls and puts.
 */
public abstract class DataTable extends PinkTable {
	protected DataTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}

	/** Shows the overline of the kind: the overline listeners of the view redraw it over all rows. */
	public void showOverline(OverlineDataType type) {
		TableView view = getSorter();
		if (view != null && view.getRowCount() > 0) {
			view.fireOverlineRangeChanged(0, view.getRowCount() - 1);
		}
	}

	/**
	 * The text of the cell under the mouse when the cell's column is too narrow to show all of it;
	 * otherwise null.
	 */
	public static String getValueIfColumnTooNarrow(javax.swing.JTable table, java.awt.event.MouseEvent event) {
		int row = table.rowAtPoint(event.getPoint());
		int col = table.columnAtPoint(event.getPoint());
		if (row < 0 || col < 0 || table.getValueAt(row, col) == null) {
			return null;
		}
		java.awt.Component cell = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
		if (cell.getPreferredSize().width <= table.getColumnModel().getColumn(col).getWidth()) {
			return null;
		}
		return cell instanceof javax.swing.JLabel ? ((javax.swing.JLabel) cell).getText() : String.valueOf(table.getValueAt(row, col));
	}
}
