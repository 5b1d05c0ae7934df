/*
 * Gives the root solver the price at a trial yield minus the target price, so its zero is the
 * yield that reprices to the target.
 */
package com.ib.jolt.ref.asx;

import com.ib.jolt.math.rootsolve.SolverFunction;

class PriceYieldFunction extends SolverFunction {

	private YieldCalculator calculator;
	private double target;

	PriceYieldFunction( YieldCalculator calculator, double target) {
		this.calculator = calculator;
		this.target = target;
	}
	
	@Override public double evaluate(double x) {
		return calculator.priceFromYield(x) - target;
	}

}
