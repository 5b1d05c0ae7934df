/*
 * When an account position comes in a non-base currency, it replays the accounts through the
 * table's add listener so that quotes are evaluated again. Reset does nothing.
 */
package trader.rebalance.portfolio;

import jalrotor.AccountPosition;

import trader.common.data.StatusListener;

class AccountUpdateListener implements StatusListener {
	
	final PortfolioRowTableModel table;

	AccountUpdateListener(PortfolioRowTableModel table) {
		this.table = table;
	}
	
	public void reset() {
	}

	public void onAccount(AccountPosition pos2) {
		if (pos2.isNonBaseCurrency()) {
			table.getCmSettings().replayAccounts(table.accountAddListener);
		}
	}
}
