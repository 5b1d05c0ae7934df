package jclient;

/**
 * Picks the order rows that an order action applies to.
 */
public interface OrderFilter {
    /**
     * True when the order action applies to this order row.
     */
    boolean matches(Cell order);
}
