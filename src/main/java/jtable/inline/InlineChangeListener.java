package jtable.inline;

import jtable.jtsrow.JtsRow;

/**
 * Follows row changes of a table that has inline editors.
 */
public interface InlineChangeListener {

	void rowsChanged(int firstRow, int lastRow);

	/**
	 * Passes the removed row object along with the index it had.
	 */
	void rowRemoved(int row, JtsRow jtsRow);
}
