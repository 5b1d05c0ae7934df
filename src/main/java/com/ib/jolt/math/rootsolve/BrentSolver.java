package com.ib.jolt.math.rootsolve;

import com.ib.jolt.math.AlgorithmFailureException;

import obtator.jutils.AppState;

/**
 * <p>
 * Implementation of <i>Brent algorithm</i> to find a root of a real function.
 * </p>
 */

public class BrentSolver
{
	/** Function that to be solved. */
	private RealFunction	function;

	/** Bracket search of a root. */
	private BracketSearch	bracket;

	/** The settings of Brent solver. */
	private SolverSettings	settings;

	/** The state of Brent solver. */
	private BrentState		state	= null;

	private static boolean	debug	= false;

	public BrentSolver(RealFunction function, double startX,
			double initialXStep, SolverSettings settings)
	{
		this.function = function;
		this.bracket = new BracketSearch(function, startX, initialXStep,
				settings.getBracketLimit());
		this.settings = settings;

	}// End of constructor

	public static boolean getDebug()
	{
		return debug;
	}

	public static void setDebug(boolean debug)
	{
		BrentSolver.debug = debug;
	}

	public BrentState solve() throws AlgorithmFailureException
	{

		// The bracket search must return a BrentState, or this cast throws ClassCastException.
		state = (BrentState) bracket.search();

		double lowerBound = settings.getLowerBound();
		double yTolerance = settings.getFunctionTolerance();
		int maxIteration = settings.getMaxIterations();
		double xTolerance = settings.getXTolerance();

		// whether the previous step was a bisection
		boolean bisect = true;

		for (int i = 0; i < maxIteration; ++i)
		{
			/*
			 * stop once the function value is within tolerance or the left
			 * end of the bracket is below the lower bound
			 */
			if (!SolverPoint.enabled
					&& !(Math.abs(state.getY()) < yTolerance)
					&& !(state.getLeftX() < lowerBound))
			{

				double b = state.getRightX();
				double d = state.getX();
				double stepSize = state.getStepSize();
				double previousStepSize = state.getPreviousStepSize();
				double p;
				boolean parabolic = state.usesParabolicStep();
	
				if (parabolic)
				{
					p = state.inverseParabolicEstimate();
				}
				else
				{
					p = state.getSecantEstimate();
				}
	
				// The interpolated point must fall between x and three quarters of the way to the
				// right end, measured in either direction.
				double limit = 0.75 * (b - d); // 3/4 * interval
				double pMd = p - d;
	
				/*
				 * choose which method to be used and initial condition
				 */
				/*
				 * first condition: p is not between x and 3/4 of the way
				 * towards the right end of the bracket.
				 */
				boolean firstCondition;
				// When the right end lies left of x, both limit and the allowed step are negative,
				// so the range test is mirrored.
				if (b < d)
				{
					firstCondition = pMd < limit || pMd > 0;
				}
				else
				{
					firstCondition = !(pMd >= 0) || pMd > limit;
				}
	
				/*
				 * second condition: the step to p is not smaller than 1/2 of
				 * the last step (after a bisection) or of the step before it.
				 */
				boolean secondCondition;
				if (bisect)
				{
					secondCondition = Math.abs(pMd) >= (.5 * stepSize);
				}
				else
				{
					secondCondition = Math.abs(pMd) >= (.5 * previousStepSize);
				}

				/*
				 * third condition: after a bisection, step size smaller than
				 * tolerance
				 */
				boolean thirdCondition = bisect && stepSize < xTolerance;

				/*
				 * fourth condition: otherwise, previous step size smaller
				 * than tolerance
				 */
				boolean fourthCondition = !bisect
						&& previousStepSize < xTolerance;

				// Bisection is used whenever the interpolation leaves the range, shrinks too
				// slowly, or the reference step is already below xTolerance; this bounds the worst
				// case to plain bisection.
				if (firstCondition || secondCondition || thirdCondition
						|| fourthCondition)
				{
					p = (b + d) / 2; // bisect the interval containing the
										// root
					bisect = true;
				}
				else
				{
					bisect = false;
				}

				/*
				 * advance solver state using new data point p
				 */
				double fp = function.evaluate(p);
				state.advance(p, fp);

				if (!SolverPoint.enabled)
				{
					if (debug)
						System.err.println("BR " + i + ">>>> " + state + ", "
								+ (bisect ? "Bisect" : (parabolic ? "InvParab"
										: "Secant")));
				}// End of if (!SolverPoint.enabled)

				continue;
			}

			return state;

		}// End of for (int i = 0; i < maxIteration; ++i)

		/*
		 * post condition failed.
		 */
		throw new AlgorithmFailureException(
				"Brent fail to converge after " + maxIteration
						+ " iter, brkt: " + state);

	}// solve()

}// End of class
