package trader.order;

import jclient.Cell;

/**
 * Told that an order the order manager created was handed on to be sent.
 */
public interface SubmitCallback {
    /**
     * Gets the same cell that was handed on.
     */
    void submitted(Cell cell);
}
