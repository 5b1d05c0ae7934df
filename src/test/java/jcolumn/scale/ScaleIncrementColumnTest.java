package jcolumn.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

class ScaleIncrementColumnTest {
	@Test
	void incrementTakesNumbersOnlyAndShowsOnLimitOrders() {
		ScaleIncrementColumn column = new ScaleIncrementColumn();
		Cell order = new Cell((Contract) null);

		// A numeric text is taken as it was typed.
		column.setValueIfValid(null, order, "0.05");
		assertEquals("0.05", column.getValue(order));
		// a typing slip or an emptied field leaves the increment as it was
		column.setValueIfValid(null, order, "0.o5");
		column.setValueIfValid(null, order, null);
		assertEquals("0.05", column.getValue(order));
		// the cell's editor keeps editing a typed text that is no number, with nothing thrown
		column.initColumn(null, new jcolumn.Layout("scale"), 0);
		javax.swing.table.TableCellEditor editor = column.getCellEditor(null, order);
		((javax.swing.JTextField) ((jtable.basic.MiscCellEditor) editor).getComponent()).setText("0.o5");
		// False means the editor refuses to stop, so the bad text is never committed.
		assertFalse(editor.stopCellEditing());

		// A new cell is shown the increment; once its order type is MKT the column hides it.
		assertTrue(column.isShown(null, order));
		order.setOrderTypeCode("MKT");
		assertFalse(column.isShown(null, order));
	}
}
