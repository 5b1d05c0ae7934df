package jcolumn;

import java.util.Comparator;

import jclient.Row;

/**
 * Orders rows by their side's text; rows without an order come last.
 */
class SideComparator implements Comparator {
	public int compare(Object a, Object b) {
		String x = ActionColumn.rowTextOf((Row) a);
		String y = ActionColumn.rowTextOf((Row) b);
		if (x == null || y == null) {
			// A null text sorts after any text, and two nulls compare equal.
			return x == null ? (y == null ? 0 : 1) : -1;
		}
		return x.compareTo(y);
	}
}
