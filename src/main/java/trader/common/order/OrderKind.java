package trader.common.order;

/**
 * The kind of order a configured column creates.
 */
public enum OrderKind {
    /**
     * The only constant, so every OrderRecord's kind is either this or null.
     */
    DEFAULT
}
