package jtable.basic;

/**
 * Told when a row joins or leaves a TableView.
 */
public interface RowListener {

	/**
	 * Called with the row object itself, not with its index.
	 */
	void onRowAdded(Object row);

	void onRowRemoved(Object row);
}
