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
}
