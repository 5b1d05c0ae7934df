/*
 * Destroys the table's current popup when run; popup must be non-null.
 */
package qmor.ap;

class PopupCloser implements Runnable {
	final ColumnTable owner;

	PopupCloser(ColumnTable columnTable) {
		owner = columnTable;
	}

	public void run() {
		owner.popup.destroy();
	}
}
