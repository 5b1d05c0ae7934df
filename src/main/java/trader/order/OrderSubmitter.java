package trader.order;

import jclient.Cell;

/**
 * Fills in an order the order manager created (jclient.ClientContext.OrderMonitor.createOrder) and
 * sends it.
 */
public interface OrderSubmitter {
    /**
     * Fills in the order held by the cell, sends it, and answers through the callback.
     */
    void submit(Cell cell, SubmitCallback callback);
}
