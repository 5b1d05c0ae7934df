package jcolumn;

/**
 * A column with a fixed order id, by which column lists can order and find it.
 */
public interface OrderedColumn {

	/**
	 * Fixed for each column, so lists can sort and find columns by it.
	 */
	int getOrder();
}
