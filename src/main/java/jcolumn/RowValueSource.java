package jcolumn;

import jclient.Row;

/**
 * A column whose value for a row is a number, by which the rows sort.
 */
public interface RowValueSource {

	double valueFor(Row row);
}
