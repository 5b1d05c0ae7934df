/*
 * Submits the held request through the session's order handling with the SUBMIT hotkey action.
 * When OrderModel.flags is zero, it first asks the order registry to accept the request and does
 * nothing if the registry refuses.
 */
package optionmodel.order;

import jclient.Cell;

import trader.order.OrderHotkeys;
import trader.order.OrderSession;

class OrderRunnable implements Runnable {
    final Cell request;
    final OrderModel owner;

    OrderRunnable(OrderModel owner, Cell request) {
        this.owner = owner;
        this.request = request;
    }

    public void run() {
        OrderSession orderSession = OrderModel.session().orders();
        if (OrderModel.flags == 0) {
            if (!orderSession.registry().accepts(this.request)) {
                return;
            }
            // The order session is read again after the registry check.
            orderSession = OrderModel.session().orders();
        }
        orderSession.apply(this.request, OrderHotkeys.SUBMIT);
    }
}
