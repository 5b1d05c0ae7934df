package portfolio;

/**
 * Shows the planned orders: builds the investment orders page the first time, refreshes it after.
 */
class PlanUpdateTask implements Runnable {
	private final PortfolioModelsController controller;

	PlanUpdateTask(PortfolioModelsController controller) {
		this.controller = controller;
	}

	public void run() {
		// The first run only builds the page; refreshing starts with the next update.
		if (!controller.hasPage()) {
			PortfolioModelsController.accessBuildPage(controller);
			return;
		}
		PortfolioModelsController.accessPage(controller).refreshPage();
		controller.refreshAsync();
	}
}
