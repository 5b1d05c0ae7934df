/*
 * Indexes one range of rows per visit. The range's first row supplies the key, and the range start
 * index and a new list of member row ids are stored under that key. Rows inside the range that are
 * group heads go into rowByKey under their descriptor key instead of into the list. All three maps
 * come from the caller and are filled in place.
 */
package jcolumn.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jclient.Row;

import obtator.jutils.AppState;

import jtable.basic.RowList;

class GroupBuilder implements RangeVisitor {
	
	final RowList table;
	final Map rowIndexByKey;
	final Map groups;
	final Map rowByKey;
	final SortGrouper owner;
	
	GroupBuilder(SortGrouper owner, RowList table, Map rowIndexByKey, Map groups, Map rowByKey){
		this.owner = owner;
		this.table = table;
		this.rowIndexByKey = rowIndexByKey;
		this.groups = groups;
		this.rowByKey = rowByKey;
	}

	public void visitRange(int start, int end) {

		int p = SnapshotSortableTickerColumn.controlFlag;
		Row row = owner.rowAt(table, start);
		int key;
		if (p == 0) {
			// A null first row falls back to key 0 at a zero flag, so several such ranges
			// overwrite each other's entries.
			key = row != null ? row.getId() : 0;
		} else {
			key = row.getId();
		}
		List group = new ArrayList();
		
		rowIndexByKey.put(Integer.valueOf(key), Integer.valueOf(start));
		groups.put(Integer.valueOf(key), group);

		int index = start + 1;
		// end is exclusive. For start 4 and end 7, rows 5 and 6 are visited.
		while (index < end) {
			row = (Row) table.get(index);
			if (p == 0) {
				if (row != null) {
					if (owner.isGroupHead(row)) {
						rowByKey.put(row.getDescriptor().getKey(), row);
					} else {
						group.add(Integer.valueOf(row.getId()));
					}
				}
				index++;
			}
			if (p != 0) {
				break;
			}
		}
		if (AppState.flag != 0) {
			p++;
			SnapshotSortableTickerColumn.controlFlag = p;
		}
	}

}
