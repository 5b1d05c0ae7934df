package portfolio;

import jclient.Row;

/**
 * Repaints the models' root row and the total row, whose sums follow the amounts entered.
 */
class TotalsRefreshTask implements Runnable {
	private final PortfolioModelsController controller;

	TotalsRefreshTask(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void run() {
		for (String key : new String[] { PortfolioModelsController.MODELS_ROOT_ROW, "totalTotalRow" }) {
			Row row = (Row) controller.getRowModel().findRow(key);
			// Either row may be missing from the model, and is then skipped.
			if (row != null) {
				row.fireChanged();
			}
		}
	}
}
