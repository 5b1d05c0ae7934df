package jcolumn;

import jtable.jtsrow.TableRow;

/**
 *	Listener bound to a table row.
 */
public interface RowListener {
	/**
	 * @param row Row which the listener is bound to.
	 */
	void accept(TableRow row);
}
