package jcolumn;

import jclient.Cell;
import jclient.Row;

import jcolumn.sort.DoubleComparator;

/**
 * Sorts rows by the value of their cell; rows without a cell sort last.
 */

class SortKeyB extends DoubleComparator
{
	/**
	 * Returns the cell value of the row
	 */
	@Override
	public double getDoubleValue(Row ra)
	{
		// Rows without a cell sort last.
		Cell cell = ra.getCell();
		
		if (cell == null) {
			// Largest double keeps rows without a cell after all valued rows.
			return Double.MAX_VALUE;
		}
				
		return cell.getLimitPrice();
	}
}
