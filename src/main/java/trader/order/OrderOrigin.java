package trader.order;

/**
 * The window or tool an order was created from; kept on the order so its activity is shown where
 * it began.
 */
public class OrderOrigin {
    public static final OrderOrigin REBALANCE = new OrderOrigin("Rebalance");

    private final String name;

    /**
     * Private: the constants are the only origins.
     */
    private OrderOrigin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

    /** orders of the yield optimizer, and of a window that names no origin of its own */
    public static final OrderOrigin OPTIMIZER = new OrderOrigin("Optimizer");
    public static final OrderOrigin DEFAULT = new OrderOrigin("Default");

    /** the origin's code, as an order's template carries it: its name's hash, the same for equal names */
    public int getCode() {
        // Equal names give equal codes, but different names can share one, e.g. "Aa" and "BB".
        return name.hashCode();
    }
}
