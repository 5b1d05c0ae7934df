package trader.common.data.table;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.basic.PinkTable;

/**
 * A page table whose rows are data items, such as an option chain's calls and puts.
 */
public abstract class DataTable extends PinkTable {
	protected DataTable(TableModel model, TableColumnModel columns) {
		super(model, columns);
	}
}
