package jtable.layout;

/**
 * A table that tells which kind of rows it lists.
 */
public interface TypedTable {
    /**
     * The kind of rows listed: TICKER, ORDER, or ALL for both.
     */
    TableType getTableType();
}
