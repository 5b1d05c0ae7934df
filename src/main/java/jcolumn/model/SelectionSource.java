package jcolumn.model;

/**
 * Where a selection came from.
 */
public interface SelectionSource {
	/**
	 * The selection was made in the table itself.
	 */
	int TABLE = 1;
}
