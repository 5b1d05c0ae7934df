package feature.hedgesvc;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Cell;
import jclient.ClientContext;

import trader.order.OrderSource;

/**
 * Places hedges: market orders that offset positions, as the session's other orders are placed.
 */
public class HedgeService {
    private final AtomicInteger sessions = new AtomicInteger();

    /** Places an order for each hedge order; the listener hears of the hedge, or why it failed. */
    public void submit(HedgeOrder[] orders, HedgeListener listener) {
        if (orders.length == 0) {
            listener.onError(null, new HedgeError("nothing to hedge"));
            return;
        }
        HedgeSession session = new HedgeSession("Hedge " + sessions.incrementAndGet(), Arrays.asList(orders));
        for (HedgeOrder order : orders) {
            Cell cell = new Cell(order.getContract(), OrderSource.USER);
            cell.setAccount(order.getAccount());
            cell.setSell(order.isSell());
            cell.setQuantity(order.getQuantity());
            cell.setOrderTypeCode("MKT");
            cell.setState(jfix.FixOrderState.NONE);
            ClientContext.getInstance().getOrderMonitor().placeOrder(cell, OrderSource.USER);
        }
        listener.onReady(session);
    }
}
