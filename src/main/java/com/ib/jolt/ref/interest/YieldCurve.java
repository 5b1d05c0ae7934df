package com.ib.jolt.ref.interest;

/**
 * Carry rates (percent a year) by whole year of maturity, index 1 for the first year; a year past
 * the end takes the last rate.
 */
public class YieldCurve {
	private final double[] rates;

	public YieldCurve(double[] rates) {
		this.rates = rates;
	}

	public double getRateForYear(int year) {
		if (rates.length == 0) {
			return 0;
		}
		// E.g. with three rates, year 0 or below gives rates[0] and year 5 gives rates[2].
		return rates[Math.max(0, Math.min(year, rates.length) - 1)];
	}
}
