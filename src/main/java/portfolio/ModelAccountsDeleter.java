package portfolio;

import java.util.ArrayList;

import jalrotor.models.ResultCallback;

/**
 * Gets the accounts of a model to delete and has the controller delete them.
 */
class ModelAccountsDeleter implements ResultCallback {
	private final PortfolioModelsController controller;
	private final String modelName;

	ModelAccountsDeleter(PortfolioModelsController controller, String modelName) {
		this.controller = controller;
		this.modelName = modelName;
	}

	public void onResult(Object accounts) {
		// The result is copied into a fresh list, so the controller gets a list of its own.
		PortfolioModelsController.accessDeleteModelAccounts(controller, modelName, new ArrayList((java.util.Collection) accounts));
	}
}
