package ixnorel;

import java.util.Map;

import jclient.Cell;
import jclient.ClientContext;

import feature.clearing.OrderContext;

import trader.order.OrderSource;

/**
 * The algorithm an API client's order is worked by: its strategy name, and whether the program's
 * own algo trader works it instead of the server.
 */
public class AlgoStrategy {
    private final String name;
    private final boolean handledExternally;

    public AlgoStrategy(String name, boolean handledExternally) {
        this.name = name;
        this.handledExternally = handledExternally;
    }

    public String getName() {
        return name;
    }

    /** the program's algo trader works the order; it is not sent to the server as an algo order */
    public boolean isHandledExternally() {
        return handledExternally;
    }

    /** checks that the order can be worked: it can still be changed and has an instrument */
    public void prepare(Cell order, OrderContext context) throws RequestException {
        if (!order.isModifiable()) {
            throw new RequestException(ApiErrors.ERROR_440.withText(name));
        }
        if (order.getInstrument() == null) {
            throw new RequestException(ApiErrors.ERROR_441.withText(name));
        }
    }

    /** sends the order, worked by this algorithm with the parameters, as the user's order */
    public void submit(Cell order, Map<String, String> params) throws RequestException {
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey().isEmpty()) {
                throw new RequestException(ApiErrors.ERROR_441.withText(name + " " + param.getValue()));
            }
        }
        Cell.Algo algo = new Cell.Algo();
        algo.setRunning(true);
        algo.setStrategy(name, params);
        order.setAlgo(algo);
        ClientContext.getInstance().getOrderMonitor().placeOrder(order, OrderSource.USER);
    }

    @Override
    public String toString() {
        return name;
    }
}
