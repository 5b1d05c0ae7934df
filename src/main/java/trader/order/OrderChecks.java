package trader.order;

import jclient.Cell;

import jfix.Contract2;

import jibtypes.OrderType;

/**
 * Checks on an order that decide which order fields may be edited.
 */
public class OrderChecks {

    /**
     * A stock market order has no limit price to edit.
     */
    public static boolean isEquityMarketOrder(Cell cell) {
        // A null cell gives false, so callers need not check for null first.
        return (cell != null)
                && (cell.getOrderType() == OrderType.MARKET)
                && (cell.getContractType() == Contract2.STOCK);
    }
}
