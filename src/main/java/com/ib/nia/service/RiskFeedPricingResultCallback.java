package com.ib.nia.service;

import java.util.Map;

/** Receives risk feed updates by contract. */
public interface RiskFeedPricingResultCallback extends ResultCallback {
	/**
	 * A raw map of updates by contract; the element types are not fixed here.
	 */
	void onRiskFeedPricingResult(Map feedUpdates);
}
