package jcolumn.sort;

import java.util.Comparator;

/**
 * A node of a sort model's sort chain: a column with its direction, followed by the node it
 * replaced as primary sort key.
 */
public class SortNode implements Comparator {
	private final ComparatorSource column;
	private final SortNode next;
	private final SortModel model;
	private boolean ascending;
	private boolean userDefined;

	public SortNode(SortModel model, ComparatorSource column, SortNode next) {
		this.model = model;
		this.column = column;
		this.next = next;
	}

	public ComparatorSource getColumn() {
		return column;
	}

	public SortNode getNext() {
		return next;
	}

	public boolean isAscending() {
		return ascending;
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public boolean matchesColumn(ComparatorSource source, SortModel sortModel) {
		return column == source && model == sortModel;
	}

	public void setAscending(boolean ascending, boolean userDefined) {
		this.ascending = ascending;
		this.userDefined = userDefined;
	}

	/**
	 * Returns a new root sorting by the column first and by this chain next; an earlier node of
	 * the same column is dropped from the chain.
	 */
	public SortNode withColumn(SortModel sortModel, ComparatorSource source) {
		return new SortNode(sortModel, source, without(source));
	}

	private SortNode without(ComparatorSource source) {
		if (column == null || column == source) {
			return next == null ? null : next.without(source);
		}
		SortNode rest = next == null ? null : next.without(source);
		SortNode copy = new SortNode(model, column, rest);
		copy.setAscending(ascending, userDefined);
		return copy;
	}

	public int compare(Object o1, Object o2) {
		int result = column == null ? 0 : column.getComparator(model).compare(o1, o2);
		if (!ascending) {
			result = -result;
		}
		if (result == 0 && next != null) {
			return next.compare(o1, o2);
		}
		return result;
	}
}
