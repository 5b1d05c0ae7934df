/*
 * Tracks open orders for InvestmentPlanner by grouping them into OrderCancelBatch objects, keyed
 * by a PositionKey built from each order's cell. A status update adds the order to its key's batch
 * and creates the batch on first use. Updates and cancels remove the order, and the key is dropped
 * only when removeOrder returns true. isEmpty therefore turns true only after every batch has been
 * closed this way.
 */
package portfolio.model;

import java.util.HashMap;
import java.util.Map;

import jclient.Cell;
import jclient.Instrument2;
import jclient.ClientContext;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.SideFormatter;

import jclient.ClientContext.OrderMonitor;

/**
 * Order batches grouped by PositionKey; InvestmentPlanner unregisters its instruments once this is
 * empty.
 */
public class OrderCache {
    private final Map orders = new HashMap();

    private static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    private static OrderMonitor getOrderService() {
        return getSession().getOrderService();
    }

    private static String formatContract(Instrument2 instrument) {
        return StyleDecoratedRenderer.getTextContractDesc(instrument);
    }

    /**
     * Builds a one-line description of an order: id, contract, side, quantity, order type, limit
     * price and account, separated by two spaces.
     */
    static String describeOrder(Cell orderState) {
        return String.valueOf(orderState.getOrderId()) + "  " + "ec="
                + formatContract(orderState.getContract()) + "  " + "side="
                + SideFormatter.format(orderState.getSide()) + "  " + "qty="
                + orderState.getQuantity() + "  " + "orderType="
                + orderState.getOrderType() + "  " + "lmtPrice="
                + orderState.getLimitPrice() + "  " + "acct="
                + orderState.getAccount();
    }

    public boolean isEmpty() {
        return orders.isEmpty();
    }

    public void onOrderUpdate(Cell orderState) {
        PositionKey key = new PositionKey(orderState);
        OrderCancelBatch orderCancel = (OrderCancelBatch) orders.get(key);

        if (orderCancel == null) {
            orderCancel = new OrderCancelBatch(null);
            orders.put(key, orderCancel);
        }

        orderCancel.addOrder(orderState);
    }

    /**
     * Invoked by InvestmentPlanner.onOrderUpdate and onOrderCancel methods.
     */
    public void onOrderCancel(Cell orderState) {
        PositionKey key = new PositionKey(orderState);
        OrderCancelBatch orderCancel = (OrderCancelBatch) orders.get(key);

        // An order never seen in a status update has no batch, so it is ignored.
        if (orderCancel == null) {
            return;
        }

        // The key is removed only when removeOrder reports true; otherwise the batch stays and
        // keeps the cache non-empty.
        if (orderCancel.removeOrder(orderState)) {
            orders.remove(key);
        }
    }

    static OrderMonitor getOrderServiceShared() {
        return getOrderService();
    }
}
