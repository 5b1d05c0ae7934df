/*
 * Builds the sorted row list one range per visit. A head row of type 8 is appended unsorted, and
 * the rest of the range comes back sorted from the owner's sortRange. Every range is sorted with
 * the same column, comparator, key and group maps and sort context, and all results are appended
 * to the shared rows list.
 */
package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.Row;
import jclient.RowArrayList;
import jclient.record.SortContext;

import jcolumn.Column;

import jtable.basic.RowList;

class SortedRowCollector implements RangeVisitor {

	final RowList table;
	final RowArrayList rows;
	final Column column; // current column
	final Comparator comparator;
	final Map keys;
	final Map groups;
	final SortContext records;
	final SortGrouper owner;

	SortedRowCollector(SortGrouper owner, RowList table, RowArrayList rows, Column column,
			Comparator comparator, Map keys, Map groups,
			SortContext records) {
		this.owner = owner;
		this.table = table;
		this.rows = rows;
		this.column = column;
		this.comparator = comparator;
		this.keys = keys;
		this.groups = groups;
		this.records = records;
	}

	public void visitRange(int start, int end) {
		int p = SnapshotSortableTickerColumn.controlFlag;
		int gh = 0;
		// A negative start skips the head lookup and leaves gh at 0. The sort then begins at start
		// + 1, so a start of -1 sorts from row 0.
		if (start >= 0) {
			Row h = (Row) table.get(start);
			int type = h.getRowType();
			if (p == 0) {
				type = type != 8 ? 1 : 0;
			}
			gh = type;
			// gh is 0 only for a type-8 head, which goes in unsorted. Any other head row is left
			// inside the sorted range.
			if (p == 0 && gh == 0) {
				rows.add(h);
			}
		}
		int s1 = gh;
		if (p == 0) {
			// the head row is already added, so sorting starts after it
			s1 = s1 != 0 ? 0 : 1;
		}
		// For example, with start 10 and a type-8 head, row 10 is added as is and sortRange covers
		// 11 up to end.
		rows.addAll(owner.sortRange(table, column, comparator, start + s1, end, keys,
				groups, records));
	}

}
