package jtable.layout;

import jcolumn.Column;

/**
 * A table told when the user removes one of its columns, before the column leaves the layout.
 */
public interface UserColumnActions {
	/**
	 * Called while the column is still in the layout, before its removal.
	 */
	void userActionDeleteColumn(Column column);
}
