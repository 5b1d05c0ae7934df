package com.ib.jolt.math.rootsolve;

/**
 * A real function of one real variable.
 */
public interface RealFunction
{
	/**
	 * Must be defined at every x a search steps to, including far outside the starting range.
	 */
	double evaluate(double x);
}
