package feature.selector;

import jcolumn.ContractSingleDescColumn;
import jcolumn.Layout;

/**
 * Applies a null layout to the contract description column when run; the owner is unused.
 */
class ColumnResetRunnable implements Runnable {
	final StrikeNode owner;

	ColumnResetRunnable(StrikeNode owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		ContractSingleDescColumn.applyLayout( (Layout)null );
	}
}
