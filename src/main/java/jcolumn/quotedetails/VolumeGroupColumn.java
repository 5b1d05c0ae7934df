package jcolumn.quotedetails;

import jcolumn.Column;

/**
 * Quote details column that groups the volume of a row's day and its average in one cell.
 */
public class VolumeGroupColumn extends Column implements PricesGroupColumn {

	public VolumeGroupColumn(int id, String name) {
		// The id and name are what PricesGroupColumn gives the configure dialog.
		super(id, name);
	}
}
