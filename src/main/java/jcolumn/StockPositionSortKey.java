/*
 * Sort key that orders rows by StockPositionColumn's quantity for each row.
 */
package jcolumn;

import jclient.Row;
import jcolumn.sort.DoubleComparator;

class StockPositionSortKey extends DoubleComparator {

	@Override
	public double getDoubleValue(Row row) {
		return StockPositionColumn.quantityOf(row);
	}
}
