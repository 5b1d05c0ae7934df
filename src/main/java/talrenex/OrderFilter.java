package talrenex;

/**
 * Picks the order records that a view of orders shows.
 */
public abstract class OrderFilter {

    /**
     * True keeps the record in the view; false leaves it out.
     */
    public abstract boolean matches(OrderRecord record);
}
