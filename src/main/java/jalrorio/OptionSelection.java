package jalrorio;

/**
 * What an option chain can be narrowed by: its strikes, its expiries, its exchanges or its
 * trading classes.
 */
public enum OptionSelection {
    STRIKES,
    EXPIRIES,
    EXCHANGES,
    /**
     * OptionChainSet reaches this constant through its default branch, not by name.
     */
    TRADING_CLASSES
}
