/*
 * Pairs a test on a row with the columns it supplies.
 */
package jcolumn.quotedetails;

import jclient.Row;

import jcolumn.Columns;

public interface ColumnProvider {

	boolean	matches( Row row );
	Columns	getColumns();
}
