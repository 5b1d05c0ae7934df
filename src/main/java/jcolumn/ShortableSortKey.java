/*
 * Sort key that orders rows by ShortableColumn's shortable value for each row.
 */
package jcolumn;

import jclient.Row;
import jcolumn.sort.DoubleComparator;

class ShortableSortKey extends DoubleComparator {

	@Override
	public double getDoubleValue(Row row) {
		return ShortableColumn.shortableValueOf(row);
	}

}
