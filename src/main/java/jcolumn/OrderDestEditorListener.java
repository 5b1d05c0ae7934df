/*
 * Editor listener for the order destination column: a cancelled edit destroys the column's editor
 * popup, while a stopped edit does nothing.
 */
package jcolumn;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class OrderDestEditorListener implements CellEditorListener {

	final OrderDestColumn column;

	OrderDestEditorListener(OrderDestColumn orderDestColumn) {
		this.column = orderDestColumn;
	}

	@Override
	public void editingStopped(ChangeEvent event) {
	}
	
	@Override
	public void editingCanceled(ChangeEvent event) {
		OrderDestColumn.getEditorPopup(this.column).destroy();
	}
}
