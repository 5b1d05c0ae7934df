/*
 * Orders integer keys by the index each maps to. For example, keys mapped to 5 and 2 compare as 3,
 * so the second key sorts first.
 */
package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

class IndexComparator implements Comparator {

	final Map indexes;
	final SortGrouper owner;

	IndexComparator(SortGrouper owner, Map indexes) {
		this.owner = owner;
		this.indexes = indexes;
	}

	public int compareIndexes(Integer k1, Integer k2) {
		
		int m = SnapshotSortableTickerColumn.controlFlag;
		Integer i1 = (Integer) indexes.get(k1);
		Integer i2 = (Integer) indexes.get(k2);

		int n1;
		if (m == 0) {
			// At a zero flag, a key missing from the map counts as index 0.
			n1 = i1 != null ? i1.intValue() : 0;
		} else {
			n1 = i1.intValue();
		}
		int n2;
		if (m == 0) {
			n2 = i2 != null ? i2.intValue() : 0;
		} else {
			n2 = i2.intValue();
		}
		return n1 - n2;
	}

	public int compare(Object k1, Object k2) {
		return compareIndexes((Integer) k1, (Integer) k2);
	}

}
