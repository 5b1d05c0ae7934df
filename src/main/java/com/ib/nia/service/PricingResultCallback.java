package com.ib.nia.service;

import java.util.Map;

/** Receives mark prices by contract id. */
public interface PricingResultCallback extends ResultCallback {
	/**
	 * A raw map whose keys are contract ids and whose values are mark prices.
	 */
	void onPricingResult(Map prices);
}
