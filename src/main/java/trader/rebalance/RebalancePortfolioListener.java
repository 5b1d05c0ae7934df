/*
 * Listens to account service events for the rebalance window manager and forwards them only while
 * the manager holds a controller.
 */
package trader.rebalance;

import jalrotor.AccountInfo;
import jalrotor.AccountListenerAdapter;
import jalrotor.PortfolioUpdate;

import jutils.Log;

import trader.rebalance.data.RebalanceData;

class RebalancePortfolioListener extends AccountListenerAdapter {
	final RebalanceWindowManager owner;

	RebalancePortfolioListener(RebalanceWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void accountUpdated(AccountInfo accountInfo) {
		if (RebalanceWindowManager.controllerOf(owner) != null) {
			// Account changes refresh the activities later on the event queue; RefreshFacadeTask
			// checks the controller again, since it may be released before it runs.
			Log.invokeLater(new RefreshFacadeTask(this));
		}
	}

	@Override
	public void portfolioUpdated(PortfolioUpdate[] marketDataArr) {
		RebalanceController controller = RebalanceWindowManager.controllerOf(owner);
		if (controller != null) {
			// getData builds and caches the data on its first call, so a portfolio update can be
			// what creates it.
			RebalanceData data = controller.getData();
			if (data != null) {
				data.update(marketDataArr);
			}
		}
	}
}
