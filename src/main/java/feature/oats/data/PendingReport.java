package feature.oats.data;

import jclient.Cell;

/**
 * One report to submit with the order rows it covers: the report (its answer comes later, hence
 * the future) and the selected rows that a submission sends.
 */
class PendingReport {
	private final OatsReport future;
	private final Selection selection;

	PendingReport(OatsReport future, Cell[] rows) {
		this.future = future;
		// The rows are kept as given, not copied, so a caller's later changes to the array show in
		// the selection.
		this.selection = new Selection(rows);
	}

	OatsReport getFuture() {
		return this.future;
	}

	Selection getSelection() {
		return this.selection;
	}

	/** The order rows of the chain. */
	static class Selection {
		private final Cell[] rows;

		Selection(Cell[] rows) {
			this.rows = rows;
		}

		Cell[] getRows() {
			return this.rows;
		}
	}
}
