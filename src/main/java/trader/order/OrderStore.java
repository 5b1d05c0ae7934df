package trader.order;

import jclient.Cell;

/**
 * The orders a window keeps for itself.
 */
public interface OrderStore {
	/**
	 * True when the window keeps this order among its own.
	 */
	boolean holds(Cell order);
}
