package com.ib.jolt.ref.asx;

import com.ib.jolt.math.AlgorithmFailureException;
import com.ib.jolt.math.rootsolve.BrentSolver;
import com.ib.jolt.math.rootsolve.SolverSettings;

// ASX specific YieldCalculator class used to provide YF bill and bond
// yield/price calculations.

public abstract class YieldCalculator {

	public static final double DAYS_PER_YEAR = 365;
	public static final double NAN_PLACEHOLDER = Double.NaN;
	/**
	 * Both constants are NaN, so the isMissing, isUnavailable and isUndefined checks cannot tell
	 * them apart.
	 */
	public static final double NAN_SENTINEL = Double.NaN;
	
	static final double HUNDRED_SCALE = 100.0;
	static final double BASIS_POINT_SCALE = 10000.0;
	static final double EIGHT_DECIMAL_SCALE = 100000000.0;

	private boolean rounding = true;

	// *** abstract methods

	public abstract double priceFromYield(double yield);

	public abstract double priceWithAccrual(double yield, double price);		

	public abstract double yieldFromPrice(double price) throws AlgorithmFailureException;
		

	// *** optional extended methods

	public double rateFromPrice(double yield, double price) {
		// Scales the yield by the inverse of the price change for a 0.01 yield step, taken at 100
		// minus the price.
		return .01 *
				(yield / priceSensitivity(HUNDRED_SCALE - price));
	}
	
	public double priceSensitivity(double yield) {
		// Price drop for a 0.01 increase in yield; positive while price falls as yield rises.
		return priceFromYield(yield) - priceFromYield(yield + .01);
	}

	
	// *** public and protected functions and methods
		
	public double solveYield(double targetPrice, double yieldTolerance, double priceTolerance,
			int maxIterations, double lowerBracket, double upperBracket)
			throws AlgorithmFailureException {
			
		// configure the nested target price function
		PriceYieldFunction f = new PriceYieldFunction( this, targetPrice);

		// configure the solver
		SolverSettings settings = new SolverSettings( yieldTolerance, priceTolerance,
				maxIterations, maxIterations, yieldTolerance);
		// The brackets are the bracket search's start point and first step: 5 and 5 start it at 5
		// and 10, and it steps on with growing steps until the values change sign.
		BrentSolver solver = new BrentSolver( f, lowerBracket, upperBracket, settings);

		// perform the operation and return...
		return solver.solve().getRoot();
	}
			
	public double solveYieldDefault( double targetPrice) throws AlgorithmFailureException {
		// Defaults of 0.0001 for both tolerances and 100 iterations, with brackets fixed at 5 and
		// 5.
		return solveYield(targetPrice, .0001, .0001, 100);
	}
		
	public double solveYield(
			double targetPrice, double yieldTolerance, double priceTolerance, int maxIterations)
			throws AlgorithmFailureException {
		return solveYield(targetPrice, yieldTolerance, priceTolerance, maxIterations, 5, 5);
	}
	
	public boolean isRounding() {
		return rounding;
	}


	public void enableRounding() {
		rounding = true;
	}


	public void disableRounding() {
		rounding = false;
	}  

	// *** Missing, Unavailable, and Undefined checks

	public static boolean isMissing( double value) {
		return Double.isNaN( value);
	}

	/***
	 * Redundant method, but useful if disambiguation is needed...
	 */
	public static boolean isUnavailable( double value) {
		return Double.isNaN( value);
	}

	/***
	 * Redundant method, but useful if disambiguation is needed...
	 */
	public static boolean isUndefined( double value) {
		return Double.isNaN( value);
	}
	
	// ** rounding utility methods...
	static double roundPercent( double value) {
		return roundTo( value, HUNDRED_SCALE);
	}
		
	static double roundBasisPoints( double value) {
		return roundTo( value, BASIS_POINT_SCALE);				
	}
	
	static double roundEightDecimals( double value) {
		return roundTo( value, EIGHT_DECIMAL_SCALE);		
	}
	
	private static double roundTo( double value, double scale) {
		// Rounds half up at the given scale, so with scale 100, 2.345 gives floor(234.5 + .5)/100
		// = 2.35; negative halves round toward positive infinity.
		return (Math.floor( value * scale + .5) / scale);		
	}
	
}
