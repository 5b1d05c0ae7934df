package trader.common.order;

import jclient.Cell;

/**
 * Decides which of the session's orders a window follows.
 */
public abstract class OrderTracker {
	public abstract boolean accepts(Cell order);
}
