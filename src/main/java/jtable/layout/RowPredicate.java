package jtable.layout;

import jclient.Row;

/**
 * Tells which rows a table shows.
 */
public interface RowPredicate {
	/**
	 * True keeps the row in the table; false leaves it out.
	 */
	boolean accept(Row row);
}
