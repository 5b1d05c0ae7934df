/*
 * Forwards any change notification from the watched client data to the table's refreshData and
 * ignores the payload.
 */
package qmor.ap;

import java.util.Observable;
import java.util.Observer;

class RefreshObserver implements Observer {
	final ColumnTable owner;

	RefreshObserver(final ColumnTable columnTable) {
		owner = columnTable;
	}

	public void update(final Observable o, final Object arg) {
		owner.refreshData();
	}
};
