package trader.order;

/**
 * What an order is for clearing: a regular order, or one exempt from clearing choices (an index
 * or cash order).
 */
public enum OrderKind {
    /**
     * EXEMPT orders skip the clearing choices a REGULAR order gets.
     */
    REGULAR, EXEMPT
}
