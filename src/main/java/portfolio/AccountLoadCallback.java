/*
 * Logs the models loaded for one account at debug level, with the account, and then passes the
 * same result on to the wrapped callback.
 */
package portfolio;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ResultCallback;

import jutils.Log;

/**
 * Passes the models of a loaded account on to the caller's callback.
 */
class AccountLoadCallback implements ResultCallback {
	private final PortfolioModelsController controller;
	private final AccountSpec account;
	private final ResultCallback callback;

	AccountLoadCallback(PortfolioModelsController controller, AccountSpec account, ResultCallback callback) {
		this.controller = controller;
		this.account = account;
		this.callback = callback;
	}

	public void onResult(Object models) {
		Log.debug("Models of " + account + ": " + models);
		// Whatever arrives, null included, is forwarded as is.
		callback.onResult(models);
	}
}
