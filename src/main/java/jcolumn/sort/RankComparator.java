/*
 * Orders rows by the rank stored under each row's id, with smaller ranks first.
 */
package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.Row;

class RankComparator implements Comparator{

	final Map ranks;
	final KeyGroupSorter owner;

	RankComparator(KeyGroupSorter owner, Map ranks) {
		this.owner = owner;
		this.ranks = ranks;
	}
	
	public int compareRows(Row r1, Row r2){
		int m = SnapshotSortableTickerColumn.controlFlag;
		Integer rank1 = (Integer) ranks.get(Integer.valueOf(r1.getId()));
		Integer rank2 = (Integer) ranks.get(Integer.valueOf(r2.getId()));
		
		int x;
		if (m == 0) {
			// Unranked rows take 32767 at a zero flag, so they sort after every smaller rank.
			x = rank1 != null ? rank1.intValue() : 32767;
		} else {
			x = rank1.intValue();
		}
		int y;
		if (m == 0) {
			y = rank2 != null ? rank2.intValue() : 32767;
		} else {
			y = rank2.intValue();
		}
		
		// For ranks 3 and 7 the result is -4. For two unranked rows with ids 12 and 9, the tie
		// falls through to 12 - 9 = 3.
		int n = x - y;
		if (m == 0 && n == 0 && x == 32767) {
			// rows without a rank keep their id order
			n = r1.getId() - r2.getId();
		}
		return n;
	}
	
	public int compare(Object o1, Object o2) {
		return compareRows( (Row)o1, (Row)o2 );
	}

}
