package com.ib.jolt.math.rootsolve;

import com.ib.jolt.math.AlgorithmFailureException;

/**
 * <p>
 * Searches a bracket of a root of a real function: from startX and startX + initialXStep it steps
 * on, with growing steps, past the end with the smaller function value until the values change
 * sign.
 * </p>
 */
public class BracketSearch
{
	private static final double	GROWTH	= 1.6;

	private RealFunction		function;
	private double				startX;
	private double				initialXStep;
	private int					limit;

	public BracketSearch(RealFunction function, double startX,
			double initialXStep, int limit)
	{
		this.function = function;
		this.startX = startX;
		this.initialXStep = initialXStep;
		this.limit = limit;
	}

	/**
	 * @return the bracket found, as a Brent solver state
	 * @throws AlgorithmFailureException
	 *             if no sign change is found within the limit of widenings
	 */
	public SolverPoint search() throws AlgorithmFailureException
	{
		double a = startX;
		double b = startX + initialXStep;
		double fa = function.evaluate(a);
		double fb = function.evaluate(b);

		// Checks at most limit + 1 pairs with limit widenings. A limit of 0 tests only the first
		// pair.
		for (int i = 0; i <= limit; ++i)
		{
			// A zero at either end counts as a bracket. A NaN value fails the test, so the search
			// keeps stepping.
			if (fa * fb <= 0)
				return new BrentState(a, fa, b, fb);
			// After the last check, the loop exits without another evaluation.
			if (i == limit)
				break;
			// step on past the end with the smaller value; the end left behind becomes the
			// other end, so the bracket found is the last step
			if (Math.abs(fa) < Math.abs(fb))
			{
				// Each step is 1.6 times the last. For example, a = 0 and b = 1 give next = 0 +
				// 1.6 * (0 - 1) = -1.6.
				double next = a + GROWTH * (a - b);
				b = a;
				fb = fa;
				a = next;
				fa = function.evaluate(a);
			}
			else
			{
				// An initialXStep of 0 keeps a equal to b, so no step moves and the search throws
				// once the limit is reached.
				double next = b + GROWTH * (b - a);
				a = b;
				fa = fb;
				b = next;
				fb = function.evaluate(b);
			}
		}
		throw new AlgorithmFailureException("No bracket found from " + startX
				+ " after " + limit + " steps: [" + a + "," + b + "]");
	}
}// End of class
