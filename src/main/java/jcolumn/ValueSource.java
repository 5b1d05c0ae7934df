/*
 * Gives one double value for a row.
 */
package jcolumn;

import jclient.Row;

public interface ValueSource {
	double valueOf(Row row);
}
