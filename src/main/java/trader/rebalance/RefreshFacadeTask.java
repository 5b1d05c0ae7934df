/*
 * Refreshes the rebalance activities on the event queue, doing nothing if the manager's controller
 * was released in the meantime.
 */
package trader.rebalance;

class RefreshFacadeTask implements Runnable {
	final RebalancePortfolioListener listener;

	RefreshFacadeTask(RebalancePortfolioListener listener) {
		this.listener = listener;
	}

	public void run() {
		if (RebalanceWindowManager.controllerOf(listener.owner) == null) {
			return;
		}
		RebalanceWindowManager.controllerOf(listener.owner).getActivities().refresh();
	}
}
