package norveza.columns;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The keys over a size column: pressing or releasing one (a modifier changes what a click does)
 * updates the window's cursor.
 */
class SizeColumnKeyListener extends KeyAdapter {
	final ClickTraderSizeColumn column;

	SizeColumnKeyListener(ClickTraderSizeColumn column) {
		this.column = column;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Press and release make the same call, so letting go of a modifier updates the cursor
		// just as pressing it does.
		column.handleInputEvent(e, false);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		column.handleInputEvent(e, false);
	}
}
