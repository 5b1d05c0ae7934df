/*
 * Calls the table's refreshData once an edit of a value cell is committed; a cancelled edit leaves
 * the table as it is.
 */
package qmor.ap;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class CellEditingListener implements CellEditorListener {
	final ColumnTable owner;

	CellEditingListener(ColumnTable columnTable) {
		owner = columnTable;
	}

	public void editingStopped(final ChangeEvent e) {
		owner.refreshData();
	}

	public void editingCanceled(final ChangeEvent e) {
	}
}
