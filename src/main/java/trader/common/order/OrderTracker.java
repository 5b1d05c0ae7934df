package trader.common.order;

import jclient.Cell;

/**
 * Decides which of the session's orders a window follows.
 */
public abstract class OrderTracker {
	public abstract boolean accepts(Cell order);

	/** none of the session's orders that the tracker follows is working */
	public boolean isIdle() {
		// Every call walks all cells of the session's order manager. A session with no orders
		// counts as idle.
		for (Cell order : jclient.ClientContext.getInstance().getOrderManager().getCells()) {
			if (accepts(order) && order.isWorking()) {
				return false;
			}
		}
		return true;
	}
}
