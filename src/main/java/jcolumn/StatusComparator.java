package jcolumn;

import java.util.Comparator;

import jclient.Row;

/**
 * Sorts order rows by their order state, in the order of the states (unsent, pending, working,
 * then done); rows without an order come first.
 */
class StatusComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		return Integer.compare(rank(o1), rank(o2));
	}

	private static int rank(Object row) {
		jclient.Cell cell = row instanceof Row ? ((Row) row).getCell() : null;
		// Non-rows and rows without an order rank -1, ahead of every state ordinal, which starts
		// at 0. Reordering the state constants changes the sort.
		return cell == null ? -1 : cell.getState().ordinal();
	}
}
