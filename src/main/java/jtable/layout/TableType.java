package jtable.layout;

/**
 * The kind of rows a table lists: tickers, orders, or both.
 */
public enum TableType {
    /**
     * ALL covers tickers and orders together, not a third kind of row.
     */
    ALL,
    TICKER,
    ORDER
}
