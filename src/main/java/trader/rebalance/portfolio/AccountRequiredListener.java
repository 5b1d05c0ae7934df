/*
 * Takes the instruments picked in the account selector and adds them to the portfolio panel, but
 * only when the application has an account; otherwise it shows a warning and drops them.
 */
package trader.rebalance.portfolio;

import jclient.Instrument2;

import ji18n.Language;

import jutils.Log;

import trader.common.data.RowArrayListener;

class AccountRequiredListener implements RowArrayListener {

	final PortfolioActions actions;

	AccountRequiredListener(PortfolioActions a) {
		this.actions = a;
	}
	
	public void accept(Instrument2[] instruments) {
		if (Log.isEmpty(actions.panel.app.getAccount())) {
			Log.showWarning(actions.panel, Language.get("Need_account"));
			return;
		}
		
		actions.panel.addInstruments(instruments);
	}
}
