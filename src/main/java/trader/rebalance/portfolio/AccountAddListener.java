/*
 * Asks for an IDEAL currency quote whenever an account position reports a currency that is not
 * flagged as non-base. It only does this once the toggles have a base currency. On reset it drops
 * the table's queued rows.
 */
package trader.rebalance.portfolio;

import jalrotor.AccountPosition;

import jutils.Log;

import trader.common.data.StatusListener;

class AccountAddListener implements StatusListener {

	final PortfolioRowTableModel table;

	AccountAddListener(PortfolioRowTableModel table) {
		this.table = table;
	}
	
	public void reset() {
		table.refreshQueuedRows();
	}

	public void onAccount(AccountPosition pos2) {
		// Without a base currency the position is only logged and nothing is requested.
		if (!table.getCmSettings().hasBaseCurrency()) {
			Log.info("trying to add [" + pos2.getCurrency() + "], but don't have base currency ");
			return;
		}
		
		if (!pos2.isNonBaseCurrency()) {
			table.requestIdealQuote(pos2.getCurrency());			
		}
	}
}
