package feature.integratedticket.marketdepth;

import jclient.Cell;
import jclient.OrderListener;

/**
 * Shows the session's order updates in the depth table, for the orders its tracker accepts.
 */
class StrikeNode implements OrderListener {
	private final DepthTable table;

	StrikeNode(DepthTable table) {
		this.table = table;
	}

	public void onOrderUpdate(Cell order) {
		// Orders the tracker does not accept leave the table unchanged.
		if (table.orderTracker.accepts(order)) {
			table.updateRecord(order);
		}
	}
}
