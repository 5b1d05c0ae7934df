package jcolumn.quotedetails;

import jcolumn.Column;

/**
 * Quote details column that groups the valuation figures of a row (such as its P/E and market value) in one cell.
 */
public class ValuationGroupColumn extends Column implements PricesGroupColumn {

	public ValuationGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}
}
