package trader.common;

import jclient.Cell;

/**
 * Told of the orders an order ticket places.
 */
public interface OrderListener {
    /**
     * Called for each order the ticket places, with that order's cell.
     */
    void orderPlaced(Cell order);
}
