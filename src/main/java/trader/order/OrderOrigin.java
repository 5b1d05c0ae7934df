package trader.order;

/**
 * The window or tool an order was created from; kept on the order so its activity is shown where
 * it began.
 */
public class OrderOrigin {
    public static final OrderOrigin REBALANCE = new OrderOrigin("Rebalance");

    private final String name;

    private OrderOrigin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
