/*
 * Runnable that calls relayoutColumns on the table it was built for.
 */
package veldaren.table.sparse;

class LayoutTask implements Runnable {

	LayoutTask(SparseTable table) {
		this.table = table;
	}
	
	public void run() {
		table.relayoutColumns();
	}

	final SparseTable table;
}
