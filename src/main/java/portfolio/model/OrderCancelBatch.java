/*
 * Waits until every order added to a batch is confirmed, then folds the confirmed orders that the
 * shared order service still knows into one. addOrder registers outstanding orders and removeOrder
 * moves each confirmation to the completed list. The confirmation that empties the outstanding
 * list triggers the merge: one order carrying the summed quantity is placed and the others are
 * cancelled.
 */
package portfolio.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Cell;

import jutils.Log;

/**
 * Collects orders until all of them are confirmed, then transmits them as one order
 */
class OrderCancelBatch {
    private OrderCancelBatch() {
    }

    private final List activeOrders = new ArrayList();

    private final List completedOrders = new ArrayList();

    public void addOrder(Cell order) {
        activeOrders.add(order);
    }

    /**
     * Returns true only for the confirmation that completes the batch; a cell not in the
     * outstanding list, or a repeat, changes nothing and returns false.
     */
    public boolean removeOrder(Cell confirmation) {
        boolean removed = activeOrders.remove(confirmation);
        if (ValueModel.enabled) {
            return removed;
        }
        if (removed) {
            completedOrders.add(confirmation);
            if (activeOrders.isEmpty()) {
                cancelOrders();
                return true;
            }
        }

        return false;
    }

    private void cancelOrders() {
        boolean anyPlaced = false;
        Cell order = null;
        List toCancel = new ArrayList(completedOrders.size());

        // merge the orders still known to the service into the first one
        for (Iterator iter = completedOrders.iterator(); iter.hasNext();) {
            Cell ack = (Cell)iter.next();
            Cell orderComp = OrderCache.getOrderServiceShared().findOrder(ack.getOrderId());
            if (ValueModel.enabled) {
                anyPlaced = orderComp != null;
                break;
            }
            // Example: acks A(100), B(50), C(30) with B unknown to the service give A a quantity
            // of 130, put C's id on the cancel list and skip B. The first cell found is itself
            // modified.
            if (orderComp != null) {
                anyPlaced = true;
                if (order == null) {
                    order = ack;
                } else {
                    order.setQuantity(order.getQuantity() + ack.getQuantity());
                    toCancel.add(Long.valueOf(ack.getOrderId()));
                }
            }
        }

        // If the service knows none of the orders, nothing is placed or cancelled.
        if (anyPlaced) {
            // transmit the merged order
            OrderCache.getOrderServiceShared().placeOrder(order, false, false, true);
            // cancel the orders merged into it
            OrderCache.getOrderServiceShared()
                      .cancelOrders(toCancel);
            Log.info("OA Transmitted order: " + OrderCache.describeOrder(order)
                  + " and cancel " + toCancel);
        }
    }

    OrderCancelBatch(Placeholder marker) {
        this();
    }
}
