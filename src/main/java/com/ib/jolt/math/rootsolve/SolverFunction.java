package com.ib.jolt.math.rootsolve;

/**
 * Base of the functions handed to the root solvers: the solver looks for the x where
 * evaluate(x) is zero.
 */
public abstract class SolverFunction implements RealFunction
{
	/**
	 * The solvers test signs of this value; a NaN result fails those tests.
	 */
	public abstract double evaluate(double x);
}
