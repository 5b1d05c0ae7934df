package trader.alert.data;

/**
 * Picks alerts from the alert store.
 */
public interface ChainFilter {
    /**
     * True to keep the node; find keeps the matches in store order.
     */
    boolean matches(ChainNode node);
}
