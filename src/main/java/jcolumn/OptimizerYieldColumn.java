package jcolumn;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Row;

/**
 * The yield of an optimizer position row: its contract's own amount with its legs' amounts weighted
 * by their ratios, as the engine placed the row; empty while none is known. The read-only table
 * shows it as field 711, the company table as field 712, each only to a client with full access.
 */
public class OptimizerYieldColumn extends OptimizerFieldColumn {
	/**
	 * Both tables use this same class; only the id differs.
	 */
	public static final int READ_ONLY_ID = 711;
	public static final int COMPANY_ID = 712;

	public OptimizerYieldColumn(int id) {
		super(id, "Yield");
	}

	@Override
	protected int valueOf(Row row) {
		// Rows that are not optimizer rows have no yield, so they show empty and sort last.
		return row instanceof OptimizerRow ? ((OptimizerRow) row).getYield() : Integer.MAX_VALUE;
	}
}
