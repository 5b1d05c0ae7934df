package norveza.columns;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import norveza.ClickTraderTable;
import norveza.columns.renders.ClickTraderCursors;

/**
 * The mouse over a size column: moving, entering or dragging updates the window's cursor for what a
 * click would do there; leaving restores it.
 */
class SizeColumnMouseListener extends MouseInputAdapter {
	final ClickTraderSizeColumn column;
	final ClickTraderTable table;

	SizeColumnMouseListener(ClickTraderSizeColumn column, ClickTraderTable table) {
		this.column = column;
		this.table = table;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Moves and enters are not drags and pass false; only mouseDragged passes true.
		column.handleInputEvent(e, false);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		column.handleInputEvent(e, false);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		column.handleInputEvent(e, true);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// Leaving resets the table's cursor directly rather than going through the column.
		ClickTraderCursors.resetCursor(table);
	}
}
