package jcolumn;

import feature.yieldoptimizer.YieldOptimizerEngine;

import jclient.Row;

/**
 * The yield optimizer's rank field (730): the rank the optimizer's last scan gave the row's
 * contract, which the engine weighs a combo's legs by.
 */
public class OptimizerRankColumn extends OptimizerFieldColumn {
	public static final int ID = 730;

	public OptimizerRankColumn() {
		super(ID, "Rank");
	}

	@Override
	protected int valueOf(Row row) {
		// A row with no contract has no rank, so it shows empty and sorts last.
		return row.getInstrument() == null ? Integer.MAX_VALUE : YieldOptimizerEngine.getEfpRank(row.getInstrument());
	}
}
