package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.Row;

/**
 * Orders rows by the position their id had when the sorter saved the order; rows that were not
 * there then follow, by id.
 */
class KeyOrderComparator implements Comparator {
	final KeyGroupSorter owner;
	final Map keys;

	KeyOrderComparator(KeyGroupSorter owner, Map keys) {
		this.owner = owner;
		this.keys = keys;
	}

	public int compare(Object o1, Object o2) {
		Row r1 = (Row) o1;
		Row r2 = (Row) o2;
		// Keys map a row id to its saved position; a missing entry means the row was not there at
		// the save.
		Integer k1 = (Integer) keys.get(Integer.valueOf(r1.getId()));
		Integer k2 = (Integer) keys.get(Integer.valueOf(r2.getId()));
		if (k1 != null && k2 != null) {
			return k1.compareTo(k2);
		}
		// Saved rows go before unsaved ones.
		if (k1 != null) {
			return -1;
		}
		if (k2 != null) {
			return 1;
		}
		// Unsaved rows follow in ascending id order.
		return r1.getId() - r2.getId();
	}
}
