package jcolumn;

import jclient.Row;

/**
 * A column of ticker pages: the value of a row comes from the market data of the row's instrument.
 * The sort id names the column's sort order and header text among the ticker columns.
 */
public abstract class TickerColumn extends Column implements RowValueSource, jcolumn.sort.ComparatorSource {
	private final int sortId;

	protected TickerColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, categories);
		this.sortId = sortId;
	}

	public int getSortId() {
		return sortId;
	}

	/** The row's value; null leaves the cell blank. */
	public abstract Object getValue(Row row);

	/** Numeric values sort by their number; a row without one sorts after every number. */
	public double valueFor(Row row) {
		Object value = getValue(row);
		return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
	}

	private final java.util.Comparator defaultSort = new TickerDefaultSort(this);

	/** Rows sort by the column's values (valueFor); rows without a contract sort after the others. */
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return defaultSort;
	}
}
