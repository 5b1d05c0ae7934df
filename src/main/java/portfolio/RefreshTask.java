package portfolio;

import portfolio.model.InvestmentPlanner;

/**
 * Enables the Transmit and Save buttons while planned orders wait to go out, and refreshes the model rows.
 */
class RefreshTask implements Runnable {
	private final PortfolioModelsController controller;

	RefreshTask(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void run() {
		InvestmentPlanner orders = PortfolioModelsController.accessGroupedModel(controller);
		boolean waiting = orders != null && orders.hasOrders() && !orders.isTransmitting();
		if (PortfolioModelsController.accessTransmitTag(controller) != null) {
			PortfolioModelsController.accessTransmitTag(controller).setEnabled(waiting);
			PortfolioModelsController.accessSaveTag(controller).setEnabled(waiting);
		}
		PortfolioModelsController.accessClearMessageRows(controller);
	}
}
