package jcolumn.sort;

import jclient.record.SortContext;

/**
 * A sort key told the context of the sort it takes part in.
 */
public interface SortModeAware {
	/**
	 * The context of the sort this key is used in, set before the key compares.
	 */
	void setSortMode(SortContext context);
}
