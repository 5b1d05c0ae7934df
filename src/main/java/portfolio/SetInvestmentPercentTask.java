package portfolio;

import jclient.ModelRow;

/**
 * Sets the percent to invest in a model's row, then refreshes the totals.
 */
class SetInvestmentPercentTask implements Runnable {
	private final PortfolioModelsController controller;
	private final ModelRow row;
	private final double value;

	SetInvestmentPercentTask(PortfolioModelsController controller, ModelRow row, double value) {
		this.controller = controller;
		this.row = row;
		this.value = value;
	}

	public void run() {
		PortfolioModelsController.accessModelData(controller).setPositionValue(row, value);
		// The totals are refreshed after the percent is set, so they include it.
		controller.refreshTotals();
	}
}
