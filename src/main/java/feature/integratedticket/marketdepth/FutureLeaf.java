package feature.integratedticket.marketdepth;

import java.util.Iterator;

/**
 * Removes an order's row from the depth table, on the Swing event thread, and shows the table
 * again without it.
 */
class FutureLeaf implements Runnable {
	private final DepthTable table;
	private final RecordRow row;

	FutureLeaf(DepthTable table, RecordRow row) {
		this.table = table;
		this.row = row;
	}

	public void run() {
		// Every row of the order goes, not only the first; orders are compared by identity.
		for (Iterator<DepthRow> i = table.iterator(); i.hasNext(); ) {
			DepthRow r = i.next();
			if (r instanceof RecordRow && ((RecordRow) r).getOrder() == row.getOrder()) {
				i.remove();
			}
		}
		// The table is shown again once, after all the rows are removed.
		table.refreshAll();
	}
}
