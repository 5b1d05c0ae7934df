package trader.order.proc;

import jclient.Cell;

import trader.order.OrderSource;

/**
 * Is told of each order a batch process (such as a deactivation) has handled.
 */
public interface OrderProcessListener {
    void onOrder(OrderSource source, Cell order);
}
