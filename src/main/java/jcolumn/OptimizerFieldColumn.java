package jcolumn;

import javax.swing.SwingConstants;

import jclient.Row;

import ji18n.Language;

import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortModel;

/**
 * A field of the yield optimizer's tables: a whole number of the row, which the rows sort by; empty
 * while the row has none.
 */
public abstract class OptimizerFieldColumn extends Column implements jcolumn.sort.ComparatorSource {
	protected OptimizerFieldColumn(int id, String titleKey) {
		super(id, ColumnGroups.OPTIMIZER_SBL);
		setTitle(Language.get(titleKey));
		setAlignment(SwingConstants.RIGHT);
	}

	/** the row's value; Integer.MAX_VALUE when it has none */
	protected abstract int valueOf(Row row);

	@Override
	public Object getValue(Row row) {
		int value = valueOf(row);
		// Integer.MAX_VALUE marks "none" and shows an empty cell, so a real value of that size is
		// also shown as empty.
		return value == Integer.MAX_VALUE ? null : Integer.valueOf(value);
	}

	public java.util.Comparator getComparator(SortModel model) {
		return new DoubleComparator() {
			public double getDoubleValue(Row row) {
				int value = valueOf(row);
				// Rows without a value get Double.MAX_VALUE, so they come after every real value
				// in ascending order.
				return value == Integer.MAX_VALUE ? Double.MAX_VALUE : value;
			}
		};
	}
}
