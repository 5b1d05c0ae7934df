package jtable.row;

import talrenex.ExecutionModel;

/**
 * The models rows belong to, by kind.
 */
public final class RowModels {
	private RowModels() {
	}

	/** the model as an executions model; null when it is another kind */
	public static ExecutionModel executionModel(Object model) {
		// null for a null model too, since instanceof is false for null.
		return model instanceof ExecutionModel ? (ExecutionModel) model : null;
	}
}
