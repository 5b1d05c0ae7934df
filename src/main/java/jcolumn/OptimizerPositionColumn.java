package jcolumn;

import feature.yieldoptimizer.YieldOptimizerEngine;

import jclient.Row;

/**
 * The yield optimizer's position field (732): the amount of the row's contract the session's
 * portfolio holds, 0 where it holds none, as the optimizer's engine reads it.
 */
public class OptimizerPositionColumn extends OptimizerFieldColumn {
	public static final int ID = 732;

	public OptimizerPositionColumn() {
		super(ID, "Position");
	}

	@Override
	protected int valueOf(Row row) {
		// A row with no contract is empty and sorts last. A contract the engine holds nothing of
		// shows 0, not an empty cell.
		return row.getInstrument() == null ? Integer.MAX_VALUE : YieldOptimizerEngine.getYieldOrZero(row.getInstrument().getConid());
	}
}
