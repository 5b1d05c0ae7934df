/*
 * Sort key giving a row's cell stop price, or Double.MAX_VALUE when the row has no cell.
 */
package jcolumn;

import jclient.Cell;
import jclient.Row;
import jcolumn.sort.DoubleComparator;

class PositionValueSortKey extends DoubleComparator {

	@Override
	public double getDoubleValue(Row row) {
		Cell cell = row.getCell();
		return cell == null ? Double.MAX_VALUE : row.getCell().getStopPrice();
	}
}
