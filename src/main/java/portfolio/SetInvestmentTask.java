package portfolio;

import jclient.ModelRow;

/**
 * Sets the amount to invest in a model's row, then refreshes the totals.
 */
class SetInvestmentTask implements Runnable {
	private final PortfolioModelsController controller;
	private final ModelRow row;
	private final double value;

	SetInvestmentTask(PortfolioModelsController controller, ModelRow row, double value) {
		this.controller = controller;
		this.row = row;
		this.value = value;
	}

	public void run() {
		PortfolioModelsController.accessModelData(controller).setInvestedAmount(row, value);
		// The totals are refreshed after the amount is set, so they include it.
		controller.refreshTotals();
	}
}
