package trader.configuration.data;

/**
 * The settings category a window's configuration is listed under.
 */
public enum ConfigCategory {
    QUOTE_MATRIX,
    BOOK_TRADER
}
