package com.ib.jolt.math;

/**
 * <p>
 * Base of the probability distributions.
 * </p>
 */
public abstract class ProbDistribution
{
	/** Shared flag that the distributions read and toggle. */
	public static boolean	enabled	= false;

	public abstract double getMean();

	public abstract double getVariance();

	public abstract double getProbDensity(double x);

	public abstract double getCumulativeDist(double x);

	/**
	 * The ends of the support; NormalDistribution uses the infinities for them.
	 */
	public abstract double getLeftBoundary();

	public abstract double getRightBoundary();
}// End of class
