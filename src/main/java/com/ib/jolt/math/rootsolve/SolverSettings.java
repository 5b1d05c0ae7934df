package com.ib.jolt.math.rootsolve;

/**
 * <p>
 * The settings of a root solver.
 * </p>
 */
public class SolverSettings
{
	/** Tolerance on the step in x. */
	private double	xTolerance;

	/** Tolerance on the function value at the root. */
	private double	functionTolerance;

	/** Most iterations of the solver. */
	private int		maxIterations;

	/** Most widenings of the bracket search. */
	private int		bracketLimit;

	/** The solver stops once its estimate falls below this bound. */
	private double	lowerBound;

	/**
	 * Stores the values as given; nothing checks that the tolerances are positive or the limits
	 * non-negative.
	 */
	public SolverSettings(double xTolerance, double functionTolerance,
			int maxIterations, int bracketLimit, double lowerBound)
	{
		this.xTolerance = xTolerance;
		this.functionTolerance = functionTolerance;
		this.maxIterations = maxIterations;
		this.bracketLimit = bracketLimit;
		this.lowerBound = lowerBound;
	}

	public double getXTolerance()
	{
		return xTolerance;
	}

	public double getFunctionTolerance()
	{
		return functionTolerance;
	}

	public int getMaxIterations()
	{
		return maxIterations;
	}

	public int getBracketLimit()
	{
		return bracketLimit;
	}

	public double getLowerBound()
	{
		return lowerBound;
	}
}// End of class
