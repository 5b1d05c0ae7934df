package jtable.row;

/**
 * A node of a row tree as its callers see it: the row it holds.
 */
public interface RowNode {
	/**
	 * null for the root node of a RowTree, which holds no row.
	 */
	Object getValue();
}
