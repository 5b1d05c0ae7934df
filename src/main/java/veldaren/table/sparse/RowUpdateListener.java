/*
 * On any change event from the model it listens to, fires a rows-updated event on its SparseModel
 * for rows 0 through getRowCount(), whatever the event contains.
 */
package veldaren.table.sparse;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class RowUpdateListener implements TableModelListener {

	RowUpdateListener(SparseModel table) {
		this.table = table;
	}
	
	public void tableChanged(TableModelEvent e) {
		table.fireTableRowsUpdated(0, table.getRowCount());
	}

	final SparseModel table;
}
