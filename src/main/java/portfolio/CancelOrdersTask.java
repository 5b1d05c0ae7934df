package portfolio;

import portfolio.model.InvestmentPlanner;

/**
 * Cancels the investment orders placed so far and clears the page.
 */
class CancelOrdersTask implements Runnable {
	private final PortfolioModelsController controller;

	CancelOrdersTask(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void run() {
		InvestmentPlanner orders = PortfolioModelsController.accessGroupedModel(controller);
		// Without a grouped model nothing is sent, but the page is still cleared.
		if (orders != null) {
			orders.transmitOrders();
		}
		PortfolioModelsController.accessClearPage(controller);
	}
}
