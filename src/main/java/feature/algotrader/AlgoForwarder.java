package feature.algotrader;

import jclient.Cell;
import jclient.ClientContext;

/**
 * Hands an order whose algorithm the program's algo trader works to the session's book: the
 * order is held there untransmitted, marked as worked by its algorithm.
 */
public class AlgoForwarder {
    public static void forward(Cell order, ixnorel.AlgoStrategy algo) {
        Cell.Algo worked = new Cell.Algo();
        worked.setRunning(true);
        // Algo and owner are set before placing, so the book receives the order already marked as
        // worked.
        order.setAlgo(worked);
        order.setOwnerId(algo.getName());
        ClientContext.getInstance().getOrderMonitor().placeOrder(order, false, false, false);
    }
}
