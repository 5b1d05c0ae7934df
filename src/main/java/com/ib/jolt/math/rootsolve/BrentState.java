package com.ib.jolt.math.rootsolve;

import obtator.jutils.AppState;

/**
 * <p>
 * The state for Brent algorithm to help to find a root of a real function.
 * </p>
 * 
 */

public class BrentState extends SolverPoint
{

	/**
	 * the previous x value
	 */
	private double	previousX;

	/**
	 * the previous y value
	 */
	private double	previousY;

	/**
	 * the x value before the previous one
	 */
	private double	olderX;

	/**
	 * the y value before the previous one
	 */
	private double	olderY;

	public BrentState()
	{
		super();
		this.previousX = this.previousY = this.olderX = this.olderY = Double.NaN;
	}

	public BrentState(double leftX, double leftY, double rightX, double rightY)
	{
		// Previous and older points start at the right end, so the first step sizes equal the
		// distance from x to that end.
		super(leftX, leftY, rightX, rightY);
		// previous and older points both start at the right end
		this.previousX = olderX = this.getRightX();
		this.previousY = olderY = this.getRightY();
	}

	public boolean usesParabolicStep()
	{
		if (!SolverPoint.enabled)
		{

			if (!SolverPoint.enabled)
			{

				// Inverse parabolic interpolation divides by differences of the three y values, so
				// an equal pair of y values means falling back to the secant step.
				if (getY() == getPreviousY())
					return false;
				else if (getRightY() == getPreviousY())
					return false;
				else
					return true;

			}// End of if (!SolverPoint.enabled)

		}// End of if (!SolverPoint.enabled)

		return getY() != getPreviousY();

	}// End of usesParabolicStep()

	public double getStepSize()
	{
		return Math.abs(getX() - getPreviousX());
	}

	public double getPreviousStepSize()
	{
		return Math.abs(getPreviousX() - getOlderX());
	}

	/**
	 * Calculates the inverse parabolic estimate of the Brent solver state.
	 * 
	 * @return inverse parabolic estimate
	 */
	public double inverseParabolicEstimate()
	{
		double c = getRightX();
		double a = getX();
		double b = getPreviousX();

		double fc = getRightY();
		double fa = getY();
		double fb = getPreviousY();

		// The ratios divide by fb and fc, which must be nonzero; usesParabolicStep only rules out
		// equal y values.
		double qa = fa / fb;
		double qb = fa / fc;
		double qc = fc / fb;

		double p = qb * (qc * (qa - qc) * (b - a) - (1 - qa) * (a - c))
				/ ((qc - 1) * (qa - 1) * (qb - 1));
		// While the shared flag is on, each estimate bumps AppState.counter, and that counter
		// controls the flag toggles elsewhere.
		if (SolverPoint.enabled)
			AppState.counter++;

		return a + p;

	}// End of inverseParabolicEstimate()

	public void reset(double leftX, double leftY, double rightX, double rightY)
	{
		super.reset(leftX, leftY, rightX, rightY);

		// previous and older points both start at the right end
		this.previousX = olderX = this.getRightX();
		this.previousY = olderY = this.getRightY();
	}// End of reset(double leftX, double leftY,
										// double rightX, double rightY)

	public void advance(double newX, double newY)
	{
		// The history shifts before the parent advances, so getX() here is still the point being
		// replaced.
		olderX = previousX;
		olderY = previousY;

		previousX = getX();
		previousY = getY();

		super.advance(newX, newY);
	}// End of advance(double newX, double newY)

	public String toString()
	{
		return super.toString() + "prev(" + previousX + "," + previousY + "), "
				+ "pprev(" + olderX + "," + olderY + ")";
	}// End of toString()

	public double getPreviousX()
	{
		return previousX;
	}

	public double getPreviousY()
	{
		return previousY;
	}

	public double getOlderX()
	{
		return olderX;
	}

	public double getOlderY()
	{
		return olderY;
	}

	protected void setPreviousX(double previousX)
	{
		this.previousX = previousX;
	}

	protected void setPreviousY(double previousY)
	{
		this.previousY = previousY;
	}

	protected void setOlderX(double olderX)
	{
		this.olderX = olderX;
	}

	protected void setOlderY(double olderY)
	{
		this.olderY = olderY;
	}
}// End of class
