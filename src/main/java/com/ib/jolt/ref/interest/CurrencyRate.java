package com.ib.jolt.ref.interest;

/**
 * The value of a currency in the table's base currency.
 */
public class CurrencyRate {
	/**
	 * Kept as given; no range is checked here.
	 */
	private final double rate;

	public CurrencyRate(double rate) {
		this.rate = rate;
	}

	public double getRate() {
		return rate;
	}
}
