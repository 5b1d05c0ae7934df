package trader.order;

/**
 * What a batch process does with the orders it is given: by default, what its name says.
 */
public enum OrderAction {
    /**
     * The only action: each process does what its name says.
     */
    DEFAULT
}
