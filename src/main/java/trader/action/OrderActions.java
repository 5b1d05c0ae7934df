package trader.action;

import jclient.Cell;

/**
 * What an order ticket does with orders: sends the one it edits, shows an order already sent and
 * tells how the last one went.
 */
public interface OrderActions {
    /** Sends the order the ticket edits. */
    void transmit();

    /** Shows an order already sent: its contract, side, size, price and state. */
    void applyCell(Cell cell);

    /** Clears the state shown of the last order. */
    void clearStatus();
}
