/*
 * Runnable that, when run, passes one cell to CellDispatcher.dispatch for its owner.
 */
package jclient;

class DispatchTask implements Runnable {
	final Cell item;
	final CellDispatcher owner;

	DispatchTask(CellDispatcher owner, Cell item) {
		this.owner = owner;
		this.item = item;
	}

	public void run() {
		CellDispatcher.dispatch( owner, item);
	}
}
