/*
 * One instance waits on each account of an investment, and all instances share one counter, so
 * whichever load finishes last plans the investments.
 */
package portfolio;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ResultCallback;

import jutils.Log;

/**
 * Counts down the accounts being loaded for an investment; the last one to load starts the plan.
 */
class InvestmentCallback implements ResultCallback {
	private final PortfolioModelsController controller;
	private final Map investments;
	private final AccountSpec account;
	private final AtomicInteger left;

	InvestmentCallback(PortfolioModelsController controller, Map investments, AccountSpec account, AtomicInteger left) {
		this.controller = controller;
		this.investments = investments;
		this.account = account;
		this.left = left;
	}

	public void onResult(Object models) {
		Log.info("Account loaded " + account + " " + models);
		// The atomic decrement means only the call that brings the counter to 0 plans: a counter
		// of 3 goes 2, 1, 0 across the loads.
		if (left.decrementAndGet() == 0) {
			PortfolioModelsController.accessPlanInvestments(controller, investments);
		}
	}
}
