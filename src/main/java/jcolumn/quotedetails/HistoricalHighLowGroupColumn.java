package jcolumn.quotedetails;

import jcolumn.Column;

/**
 * Quote details column that groups the 52-week high and low of a row in one cell.
 */
public class HistoricalHighLowGroupColumn extends Column implements PricesGroupColumn {

	public HistoricalHighLowGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}
}
