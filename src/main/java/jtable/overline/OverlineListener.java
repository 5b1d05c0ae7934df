package jtable.overline;

import jtable.jtsrow.JtsRow;

/**
 * Follows the rows of a table to keep an overline (a strip drawn over rows) in place.
 */
public interface OverlineListener {

	/**
	 * Both bounds are row indexes of the changed range.
	 */
	void rowsChanged(int firstRow, int lastRow);

	void rowInserted(int row, JtsRow jtsRow);

	void rowRemoved(int row, JtsRow jtsRow);
}
