/*
 * Converts between a bill's price and its annual simple-interest yield in percent, using a fixed
 * term in days and a face value over a 365-day year. It also scales a yield change by the
 * one-basis-point price sensitivity from the base class.
 */
package com.ib.jolt.ref.asx;

// ASX specific BillCalculator class used to provide YF bill
// yield/price calculations.

public class BillCalculator extends YieldCalculator {

	private final int days;
	private final int faceValue;

	public BillCalculator( int daysToExpiration, int billFaceValue) {
		days = daysToExpiration;
		faceValue = billFaceValue;
	}


	/**
	 * Inverts priceFromYield. For example, with 90 days, a face value of 1,000,000 and a price of
	 * 985,000: (1,000,000 / 985,000 - 1) / (0.01 * 90 / 365) = 0.015228 / 0.0024658, or about 6.18
	 * percent.
	 */
	public double yieldFromPrice(double price) {
		double timeAdjPercentRate = .01 * ((double) days / DAYS_PER_YEAR);
		return ( (double) faceValue / price - 1) / timeAdjPercentRate;
	}
	
	public double priceFromYield(double yield) {
		double timeAdjPercentRate = .01 * yield * ((double) days / DAYS_PER_YEAR);
		double price = (double) faceValue / (1 + timeAdjPercentRate);
		return ( isRounding() ? roundPercent( price) : price);
	}


	public double priceWithAccrual( double yield, double price) {
		// The price argument is a 100-minus-yield quote, so subtracting it from 100 gives the
		// yield at which the sensitivity is taken.
		double accrual = yield * priceSensitivity( HUNDRED_SCALE - price);

		if ( !isRounding())
			return accrual * 100;

		return roundPercent( roundBasisPoints( accrual) * 100);
	}
}
