/*
 * Prices a bond with semiannual coupons from an annual yield in percent, as the coupon annuity
 * plus the discounted face value. Prices are expressed in the bond's face-value units, and the
 * optional rounding is applied to each intermediate factor. yieldFromPrice inverts the pricing
 * with the base class's root solver, using tolerances, an iteration cap and brackets that
 * AsxEconValues may change. priceSensitivity switches rounding off for the duration of its
 * difference and restores it afterwards.
 */
package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;

// ASX specific BondCalculator class used to provide YF bond
// yield/price calculations.

public class BondCalculator extends YieldCalculator {

	/**
	 * The double-precision machine epsilon, used to detect a half-year yield that is effectively
	 * zero.
	 */
	private static final double EPSILON = 2.220446049250313e-16;

	private final int years;
	private final double couponRate;
	private final int faceValue;

	// solver parameters
	private double yieldTolerance = 1.E-4;
	private double priceTolerance = 1.E-4;
	/**
	 * The same cap is passed to the solver as both of its iteration limits.
	 */
	private int maxIterations = 100;
	private double lowerBracket = 5;
	private double upperBracket = 5;

	public BondCalculator( int yearsToExpiration, double annualCouponRate, int bondFaceValue) {
		years = yearsToExpiration;
		couponRate = annualCouponRate;
		faceValue = bondFaceValue;
	}


	// *** extended YieldCalculator methods

	public double yieldFromPrice( double price) throws AlgorithmFailureException {
		// The lower and upper brackets are the solver's start point and first step, not an
		// enclosing interval.
		return solveYield(price, yieldTolerance, priceTolerance, maxIterations, lowerBracket, upperBracket);
	}
	
	public double priceFromYield(double yield) {
		// Turns an annual percent yield into a rate per half year, so a yield of 6 gives 0.03.
		double halfYield = yield / ( 2 * 100);
		
		// compute PV (Price of $1) for the appropriate number of semiannual periods
		double pv = 1 / (1 + halfYield);
		if (isRounding())
			pv = roundEightDecimals( pv);
		// Discount factor over the whole life, taken over 2 * years coupon periods.
		double pvPlus = Math.pow( pv, 2 * years);
		if (isRounding())
			pvPlus = roundEightDecimals( pvPlus);
		
		// near zero yield the coupon annuity factor reduces to coupon * years
		double couponFactor = ( Math.abs( halfYield) > EPSILON ?
					((couponRate / 2) * (1 - pvPlus) / halfYield) :
					(couponRate * years));
		if (isRounding())
			couponFactor = roundEightDecimals( couponFactor);

		// With 10 years, a 6 percent coupon, a face value of 100,000 and a yield of 6: pvPlus is
		// about 0.553676 and couponFactor is about 44.632425, so the price is 1000 * 100 =
		// 100,000, which is par. At zero yield the price would be 1000 * (60 + 100) = 160,000.
		double price = ( (double) faceValue / 100) * // face value relative to base face value
			( couponFactor + 100 * pvPlus);
			
		return ( isRounding() ? roundPercent( price) : price);		
	}


	public double priceWithAccrual(double yield, double price) {
		double accrual = 100 * yield * priceSensitivity(HUNDRED_SCALE - price);
		return ( isRounding() ? roundPercent( accrual) : accrual);
	}

	
	/**
	 * Rounding both prices before taking their difference would quantize a one-basis-point step,
	 * so the difference is computed unrounded. The finally block turns rounding back on even if
	 * pricing throws.
	 */
	public double priceSensitivity( double yield) {
		
		// the sensitivity is evaluated without rounding
		if ( isRounding()) {
			disableRounding();
			try {
				return super.priceSensitivity(yield);
			} finally {
				enableRounding();
			}
		}
		
		return super.priceSensitivity(yield);			
	}

	
	// *** bond calculator specific accessors / mutators for solution
	
	public int getYears() {
		return years;
	}


	public double getCouponRate() {
		return couponRate;
	}

		
	public int getFaceValue() {
		return faceValue;
	}


	public double getYieldTolerance() {
		return yieldTolerance;
	}


	public void setYieldTolerance(double yieldTolerance) {
		this.yieldTolerance = yieldTolerance;
	}


	public double getPriceTolerance() {
		return priceTolerance;
	}


	public void setPriceTolerance(double priceTolerance) {
		this.priceTolerance = priceTolerance;
	}


	public int getMaxIterations() {
		return maxIterations;
	}


	public void setMaxIterations(int maxIterations) {
		this.maxIterations = maxIterations;
	}


	public double getLowerBracket() {
		return lowerBracket;
	}


	public void setLowerBracket(double lowerBracket) {
		this.lowerBracket = lowerBracket;
	}


	public double getUpperBracket() {
		return upperBracket;
	}


	public void setUpperBracket(double upperBracket) {
		this.upperBracket = upperBracket;
	}

}
