package com.ib.nia.model.data;

import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

/**
 * One option's quote on a volatility curve: when it was taken, the volatility implied by the price
 * and the volatility shown for it (in the model's default unit), and which price it was implied from.
 */
public class OptionQuote {
	private final long time;
	/**
	 * These are boxed Doubles, so either volatility may be null; nothing here checks.
	 */
	private final Double impliedVol;
	private final Double shownVol;
	private final PreferPriceMethod method;

	public OptionQuote(long time, Double impliedVol, Double shownVol, PreferPriceMethod method) {
		this.time = time;
		this.impliedVol = impliedVol;
		this.shownVol = shownVol;
		this.method = method;
	}

	public long getTime() {
		return time;
	}

	public Double getImpliedVol() {
		return impliedVol;
	}

	public Double getShownVol() {
		return shownVol;
	}

	public PreferPriceMethod getPriceMethod() {
		return method;
	}
}
