package jcolumn.sort;

import jclient.Row;
import jclient.record.SortContext;

/**
 * A column that gives a row's sort value for a sort context.
 */
public interface ModeSortSource {
	/**
	 * The row's number to sort by within the given context.
	 */
	double valueFor(Row row, SortContext context);
}
