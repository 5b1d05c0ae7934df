package com.ib.nia.omed.model;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;

/**
 * An option's quote as a curve shows it: the volatility implied by its price and the volatility
 * plotted, in the curve's unit, when it was taken and which price it was implied from.
 */
public class CurveQuote {
	private final long time;
	private final Double impliedVol;
	/**
	 * Unlike OptionQuote, the quote carries its own unit.
	 */
	private final VolUnit unit;
	private final Double shownVol;
	private final PreferPriceMethod method;

	/**
	 * No argument is checked; nulls are kept as given.
	 */
	public CurveQuote(long time, Double impliedVol, VolUnit unit, Double shownVol, PreferPriceMethod method) {
		this.time = time;
		this.impliedVol = impliedVol;
		this.unit = unit;
		this.shownVol = shownVol;
		this.method = method;
	}

	public Double getImpliedVol() {
		return impliedVol;
	}

	public Double getShownVol() {
		return shownVol;
	}

	public long getTime() {
		return time;
	}

	public VolUnit getUnit() {
		return unit;
	}

	public PreferPriceMethod getPriceMethod() {
		return method;
	}
}
