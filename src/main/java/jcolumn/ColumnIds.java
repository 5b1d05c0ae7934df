package jcolumn;

/**
 * Ids of ticker columns that other code looks for in a table's layout.
 */
public class ColumnIds {
	/** the company calendar columns: upcoming and recent events */
	public static final int[] WSH = { 740, 741, 742, 743, 744, 745, 746, 747 };
	/** the columns that show a company's fundamentals: none of the ticker columns here does */
	public static final int[] FUNDAMENTALS = {};

	/** the quote details columns that group a row's prices: the quote column (bid size x bid, ask x ask size) */
	public static final int[] PRICE_COLUMNS = { 2000 };

	/** the order layout column, which the sets of the orders' layouts show */
	public static final int ORDER_LAYOUT = 393;
}
