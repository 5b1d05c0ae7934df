package jtable.basic;

/**
 * Reloads a table's rows when its model reports a full data change.
 */
public interface ReloadHandler {

	/**
	 * Called on a full data change to load all rows again.
	 */
	void reload();
}
