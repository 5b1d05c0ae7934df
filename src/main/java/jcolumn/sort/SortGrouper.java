package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Row;
import jclient.RowArrayList;
import jclient.TablePage;
import jclient.record.SortContext;

import jcolumn.Column;

import jtable.basic.RowList;

/**
 * Sorts a page whose rows are split into groups by head rows (type 8): each head stays in front
 * of its group and only the rows of one group are sorted among themselves. The rows before the
 * first head form a group of their own, keyed 0.
 */
public class SortGrouper extends SortAlgorithm {
	private static final int GROUP_HEAD = 8;

	/** head key to the head's index, head key to its member ids, descriptor key to head row */
	private Map rowIndexByKey;
	private Map groups;
	private Map rowByKey;

	public SortGrouper(TablePage filter) {
		super(filter);
	}

	boolean isGroupHead(Row row) {
		return row.getRowType() == GROUP_HEAD;
	}

	/** The row at index, or null outside the list. */
	Row rowAt(RowList table, int index) {
		return index >= 0 && index < table.size() ? (Row) table.get(index) : null;
	}

	/** Calls the visitor for each group: [-1 or head, next head or end). */
	private void visitRanges(RowList rows, RangeVisitor visitor) {
		int start = -1;
		for (int i = 0; i < rows.size(); i++) {
			Row row = rowAt(rows, i);
			if (row != null && isGroupHead(row)) {
				// The rows before the first head form a range only if there is at least one. A
				// head at index 0 gives no empty leading range.
				if (i > start + 1 || start >= 0) {
					visitor.visitRange(start, i);
				}
				start = i;
			}
		}
		// The last range runs to the end of the list. Rows with no head give the single range (-1,
		// size), and an empty list gives none. E.g. [a, H1, b, c, H2] gives (-1,1), (1,4), (4,5).
		if (start >= 0 || rows.size() > 0) {
			visitor.visitRange(start, rows.size());
		}
	}

	/** Notes where each group and each member stands, for applySort. */
	@Override
	public void prepare(RowList rows) {
		rowIndexByKey = new HashMap();
		groups = new HashMap();
		rowByKey = new HashMap();
		// Each call of prepare starts three new maps, so applySort only ever sees the latest
		// prepare.
		visitRanges(rows, new GroupBuilder(this, rows, rowIndexByKey, groups, rowByKey));
	}

	/** Puts the groups and their members back in the order prepare saw; null without a prepare. */
	@Override
	public RowList applySort(RowList rows) {
		if (groups == null) {
			return null;
		}
		final Map ranges = new HashMap();
		final RowList table = rows;
		visitRanges(rows, new RangeVisitor() {
			public void visitRange(int start, int end) {
				Row head = rowAt(table, start);
				// A range without a head is keyed 0, the key of the leading group.
				ranges.put(Integer.valueOf(head != null ? head.getId() : 0), new int[] { start, end });
			}
		});
		List keys = new ArrayList(ranges.keySet());
		// Groups are ordered by the head positions that prepare recorded in rowIndexByKey.
		Collections.sort(keys, new IndexComparator(this, rowIndexByKey));
		RowArrayList result = new RowArrayList();
		for (Iterator it = keys.iterator(); it.hasNext();) {
			Object key = it.next();
			int[] range = (int[]) ranges.get(key);
			// A start of -1 means the range has no head, so only its members are added.
			if (range[0] >= 0) {
				result.add(rowAt(rows, range[0]));
			}
			List members = (List) groups.get(key);
			// Maps each member id to its position in prepare's list; RowOrder then sorts the rows
			// back into that order.
			Map order = new HashMap();
			for (int i = 0; members != null && i < members.size(); i++) {
				order.put(members.get(i), Integer.valueOf(i));
			}
			// range[0] + 1 skips the head. For the headless range, -1 + 1 starts at row 0.
			result.addAll(sortRange(rows, null, new RowOrder(new IndexComparator(this, order)), range[0] + 1, range[1], order, groups, null));
		}
		return result;
	}

	@Override
	public RowList sortRows(RowList rows, Column column, Comparator comparator, SortContext records) {
		RowArrayList result = new RowArrayList();
		visitRanges(rows, new SortedRowCollector(this, rows, result, column, comparator, rowIndexByKey, groups, records));
		return result;
	}

	/** The rows [from, end) of the table, sorted. */
	List sortRange(RowList table, Column column, Comparator comparator, int from, int end, Map keys, Map groups, SortContext records) {
		RowArrayList range = new RowArrayList();
		// Math.max keeps a from of -1 inside the list.
		for (int i = Math.max(from, 0); i < end; i++) {
			Row row = rowAt(table, i);
			// Positions outside the list give null and are left out.
			if (row != null) {
				range.add(row);
			}
		}
		Collections.sort(range, comparator);
		return range;
	}

	/** Compares rows by their ids with an id comparator. */
	private static class RowOrder implements Comparator {
		private final Comparator ids;

		RowOrder(Comparator ids) {
			this.ids = ids;
		}

		public int compare(Object r1, Object r2) {
			return ids.compare(Integer.valueOf(((Row) r1).getId()), Integer.valueOf(((Row) r2).getId()));
		}
	}
}
