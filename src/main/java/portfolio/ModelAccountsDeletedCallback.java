package portfolio;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ResultCallback;

import jutils.Log;

/**
 * Once the other accounts left the model, drops the model from the session's own account.
 */
class ModelAccountsDeletedCallback implements ResultCallback {
	private final PortfolioModelsController controller;
	private final String modelName;

	ModelAccountsDeletedCallback(PortfolioModelsController controller, String modelName) {
		this.controller = controller;
		this.modelName = modelName;
	}

	/**
	 * The result is only logged; the session's own account is dropped from the model whatever it
	 * says.
	 */
	public void onResult(Object result) {
		Log.info("Model " + modelName + " accounts deleted: " + result);
		PortfolioModelsController.accessModels().removeModelAccount(
				new AccountSpec(PortfolioModelsController.accessDbName(), modelName), null);
	}
}
