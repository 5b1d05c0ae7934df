package com.ib.jolt.ref.interest;

/**
 * The interest rate quoted for holding one contract (percent a year), such as its borrow rate.
 */
public class InterestQuote {
	/**
	 * Kept as given, negative rates included; no range is checked.
	 */
	private final double rate;

	public InterestQuote(double rate) {
		this.rate = rate;
	}

	public double getRate() {
		return rate;
	}
}
