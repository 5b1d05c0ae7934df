package talrenex;

import jclient.Contract;
import jclient.Row;

/**
 * The row of a contract's executions in an executions table.
 */
public class ExecutionRow extends Row {
	public ExecutionRow(Contract contract) {
		super(contract);
	}

	/** Shows the contract's data again, as figured now. */
	public void refresh() {
		// The instrument is refreshed, not the row; the new figures come from it.
		getInstrument().refresh();
	}
}
