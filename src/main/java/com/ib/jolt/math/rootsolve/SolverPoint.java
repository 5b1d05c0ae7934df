package com.ib.jolt.math.rootsolve;

/**
 * <p>
 * A bracket of a root: the current estimate (the left point, with the smaller function value)
 * and the contrapoint (the right point), whose function values have opposite signs.
 * </p>
 */
public class SolverPoint
{
	/** Shared flag that the solvers read. */
	public static boolean	enabled	= false;

	private double			leftX;
	private double			leftY;
	private double			rightX;
	private double			rightY;

	public SolverPoint()
	{
		// Every value is NaN until reset, and the getters return NaN before then.
		this.leftX = this.leftY = this.rightX = this.rightY = Double.NaN;
	}

	public SolverPoint(double leftX, double leftY, double rightX, double rightY)
	{
		reset(leftX, leftY, rightX, rightY);
	}

	public void reset(double leftX, double leftY, double rightX, double rightY)
	{
		this.leftX = leftX;
		this.leftY = leftY;
		this.rightX = rightX;
		this.rightY = rightY;
		keepBestLeft();
	}

	/**
	 * Takes the new point as the estimate; the old estimate becomes the contrapoint when the new
	 * value has the contrapoint's sign, so the root stays bracketed.
	 */
	public void advance(double newX, double newY)
	{
		// Zero counts as non-negative here, so a new value of 0 takes the sign of a positive
		// contrapoint. If the signs differ, the contrapoint is kept.
		if ((newY < 0) == (rightY < 0))
		{
			rightX = leftX;
			rightY = leftY;
		}
		leftX = newX;
		leftY = newY;
		keepBestLeft();
	}

	private void keepBestLeft()
	{
		// This swap keeps the value nearer 0 as the estimate. A NaN makes the comparison false, so
		// nothing is swapped.
		if (Math.abs(rightY) < Math.abs(leftY))
		{
			double x = leftX, y = leftY;
			leftX = rightX;
			leftY = rightY;
			rightX = x;
			rightY = y;
		}
	}

	/**
	 * The secant (false position) estimate through the two points of the bracket.
	 */
	public double getSecantEstimate()
	{
		// Example: left (1, 2) and right (3, -2) give 1 - 2 * (1 - 3) / (2 + 2) = 2. Equal
		// function values make the divisor 0, which gives an infinite or NaN estimate.
		return leftX - leftY * (leftX - rightX) / (leftY - rightY);
	}

	public double getX()
	{
		return leftX;
	}

	public double getY()
	{
		return leftY;
	}

	public double getRoot()
	{
		return leftX;
	}

	public double getLeftX()
	{
		return leftX;
	}

	public double getLeftY()
	{
		return leftY;
	}

	public double getRightX()
	{
		return rightX;
	}

	public double getRightY()
	{
		return rightY;
	}

	public String toString()
	{
		return "x(" + leftX + "," + leftY + "), right(" + rightX + "," + rightY + "), ";
	}
}// End of class
