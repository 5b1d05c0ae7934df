/*
 * Builds the order destination column's two editors when run: a plain tree combo and a destination
 * tree combo are stored on the column, each is wrapped in a cell editor, and the given listener is
 * added to both editors.
 */
package jcolumn;

import javax.swing.event.CellEditorListener;

import jtable.basic.MiscCellEditor;
import veldaren.table.DestinationTreeCombo;
import veldaren.table.PlainTreeCombo;

class OrderDestEditorRunner implements Runnable {
	final CellEditorListener listener;
	final OrderDestColumn column;

	OrderDestEditorRunner(OrderDestColumn column1,
			CellEditorListener listener1) {
		column = column1;
		listener = listener1;
	}

	@Override
	public void run() {
		OrderDestColumn.setPlainCombo(column, new PlainTreeCombo());
		OrderDestColumn.setDestinationCombo(column, new DestinationTreeCombo());
		
		// Each editor wraps the combo just stored on the column, so the combos must be created
		// first.
		OrderDestColumn.setPlainEditor(column, new MiscCellEditor(OrderDestColumn.getPlainCombo(column), false));
		OrderDestColumn.setDestinationEditor(column, new MiscCellEditor(OrderDestColumn.getDestinationCombo(column), false));

		OrderDestColumn.getPlainEditor(column).addCellEditorListener(listener);
		OrderDestColumn.getDestinationEditor(column).addCellEditorListener(listener);
	}
}
