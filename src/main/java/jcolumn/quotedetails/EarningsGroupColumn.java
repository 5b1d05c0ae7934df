package jcolumn.quotedetails;

import jcolumn.Column;

/**
 * Quote details column that groups the earnings figures of a row in one cell.
 */
public class EarningsGroupColumn extends Column implements PricesGroupColumn {

	public EarningsGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}
}
