package feature.mdbuttons;

import jtable.jtsrow.TableRow;

/**
 * Shows the market data overline of a row the table added.
 */
class MdOverlineShowTask implements Runnable {
	final MdOverlineHandler handler;
	final TableRow row;

	MdOverlineShowTask(MdOverlineHandler handler, TableRow row) {
		this.handler = handler;
		this.row = row;
	}

	public void run() {
		// true asks the handler to show the overline of the row given at construction.
		handler.updateOverline(row, true);
	}
}
