package trader.configuration.data;

/**
 * The kind of trader window a configuration belongs to.
 */
public enum TraderType {
    /**
     * The two kinds a configuration can be for, OPTION first in ordinal order.
     */
    OPTION,
    MAIN
}
