package jcolumn;

import javax.swing.SwingConstants;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Row;

import ji18n.Language;

import jcolumn.sort.DoubleComparator;
import jcolumn.sort.SortModel;

/**
 * The yield of an optimizer position row: its contract's own amount with its legs' amounts weighted
 * by their ratios, as the engine placed the row; empty while none is known. The read-only table
 * shows it as field 711, the company table as field 712, each only to a client with full access.
 */
public class OptimizerYieldColumn extends Column implements jcolumn.sort.ComparatorSource {
	public static final int READ_ONLY_ID = 711;
	public static final int COMPANY_ID = 712;

	public OptimizerYieldColumn(int id) {
		super(id, ColumnGroups.OPTIMIZER_SBL);
		setTitle(Language.get("Yield"));
		setAlignment(SwingConstants.RIGHT);
	}

	/** the row's yield; Integer.MAX_VALUE when it has none */
	static int yieldOf(Row row) {
		return row instanceof OptimizerRow ? ((OptimizerRow) row).getYield() : Integer.MAX_VALUE;
	}

	@Override
	public Object getValue(Row row) {
		int yield = yieldOf(row);
		return yield == Integer.MAX_VALUE ? null : Integer.valueOf(yield);
	}

	private static final java.util.Comparator SORT = new DoubleComparator() {
		public double getDoubleValue(Row row) {
			int yield = yieldOf(row);
			return yield == Integer.MAX_VALUE ? Double.MAX_VALUE : yield;
		}
	};

	public java.util.Comparator getComparator(SortModel model) {
		return SORT;
	}
}
