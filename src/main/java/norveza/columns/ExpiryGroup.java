package norveza.columns;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import jclient.Contract;

/**
 * The drag handler of a size column of a contract's ladder: while an order is dragged over the column
 * (the mouse moves with a button held) it shows the move cursor; otherwise it leaves the cursor to the
 * column.
 */
class ExpiryGroup {
	final Contract contract;
	final ClickTraderSizeColumn column;

	ExpiryGroup(Contract contract, ClickTraderSizeColumn column) {
		this.contract = contract;
		this.column = column;
	}

	/** the cursor of the drag, or null when the mouse is not dragging */
	Cursor getCursor(MouseEvent e) {
		// A null event, any event other than a drag, or a missing contract gives null, leaving the
		// column's own cursor.
		return e != null && e.getID() == MouseEvent.MOUSE_DRAGGED && contract != null ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) : null;
	}
}
