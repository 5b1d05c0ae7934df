/*
 * Refits the table's window to its preferred height after any table model change, such as new
 * rows.
 */
package qmor.ap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements TableModelListener {
	final ColumnTable owner;

	TableModelChangeListener(ColumnTable columnTable) {
		owner = columnTable;
	}

	public void tableChanged(final TableModelEvent e) {
		owner.resizeWindow();
	}
}
