package jtable.basic;

/**
 * Told when a LockingTable's data or row height changes, so a locked view can be restored.
 */
public interface LockListener {

	void onTableChanged();

	/**
	 * Gets the row height increment from before and after the change.
	 */
	void onRowHeightChanged(int oldIncrement, int newIncrement);
}
