package jcolumn.quotedetails;

import jcolumn.Column;

/**
 * Quote details column that groups the high and low of a row's day in one cell.
 */
public class HighLowGroupColumn extends Column implements PricesGroupColumn {

	public HighLowGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}
}
