package jtable.layout;

/**
 * The kind of columns a header menu works on: those of ticker rows or those of order rows.
 */
public enum IColumnType {
	/**
	 * Picks which column set a header menu offers.
	 */
	TICKER_COLUMNS, ORDER_COLUMNS
}
