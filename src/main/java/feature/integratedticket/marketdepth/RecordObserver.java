package feature.integratedticket.marketdepth;

import java.util.Observable;
import java.util.Observer;

import jclient.Cell;

/**
 * Watches an order shown in the depth table and updates its row when the order changes.
 */
class RecordObserver implements Observer {
	private final DepthTable table;

	RecordObserver(DepthTable table) {
		this.table = table;
	}

	/**
	 * Only a Cell argument updates a row; other notifications are ignored.
	 */
	public void update(Observable o, Object arg) {
		if (arg instanceof Cell) {
			table.updateRecord((Cell) arg);
		}
	}
}
