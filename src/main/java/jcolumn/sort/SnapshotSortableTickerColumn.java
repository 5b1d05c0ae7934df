package jcolumn.sort;

/**
 * Holds the control flag the sort helpers read; 0 is the normal path.
 */
public class SnapshotSortableTickerColumn {
	public static int controlFlag = 0;
}
