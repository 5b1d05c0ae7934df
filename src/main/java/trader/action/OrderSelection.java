package trader.action;

import jclient.Cell;

/**
 * The orders a window's activity shows, on which closing the window asks.
 */
public interface OrderSelection {
    /**
     * The orders shown, which closing the window asks about.
     */
    Cell[] getOrders();
}
