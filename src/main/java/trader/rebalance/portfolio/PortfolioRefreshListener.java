/*
 * Forwards each refresh notification to its PortfolioRow by calling refresh on it.
 */
package trader.rebalance.portfolio;

import trader.cm.RefreshListener;

class PortfolioRefreshListener implements RefreshListener {
	final PortfolioRow row;
	
	PortfolioRefreshListener(PortfolioRow r) {
		this.row = r;
	}
	
	public void onRefresh() {
		this.row.refresh();
	}
}
