package jcolumn.sort;

import jclient.Row;

/**
 * Sort key that orders rows by a number taken from each row.
 */
public abstract class NumericSortKey extends DoubleComparator {

	/** The row's sort value. */
	public abstract double sortValue(Row row);

	/** Whether the key sorts only the selected rows of a page. */
	protected boolean isSelectedOnly() {
		// Sorts every row unless a subclass narrows it.
		return false;
	}

	public double getDoubleValue(Row row) {
		// Comparisons use the subclass's sortValue.
		return sortValue(row);
	}
}
