package jcolumn;

/**
 * Gives a fixed column set the column set it stands for; the fixed sets take it and do not keep it.
 */
interface ColumnSetAccessor {
	/**
	 * The set the fixed set stands for.
	 */
	ColumnSet getColumnSet();
}
