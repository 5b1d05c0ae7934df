package jcolumn;

import jclient.Row;

/**
 * A column of the row's position. Rows sort by the column's sort value (PositionSortKey).
 */
public abstract class AbstractPositionColumn extends TickerColumn {
	private final java.util.Comparator comparator = new PositionSortKey(this);

	protected AbstractPositionColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, sortId, categories);
		setAlignment(javax.swing.SwingConstants.RIGHT);
	}

	/** The row's value to sort by: its numeric value, Double.MAX_VALUE for a row without one. */
	public double getSortValue(Row row) {
		return valueFor(row);
	}

	@Override
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return comparator;
	}
}
