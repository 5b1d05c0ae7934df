/*
 * A normal distribution with a given mean and standard deviation. Density and cumulative values
 * turn x into z = (x - mean) / std and pass it to the static standard-normal helpers. The
 * cumulative helper works out the lower tail at -|z| and reflects it by the sign of z. Below the
 * switch point it uses a rational function, and above it a continued fraction.
 */
package com.ib.jolt.math;

/**
 * <p>
 * Normal distribution with a given mean and standard deviation.
 * </p>
 */
public class NormalDistribution extends ProbDistribution
{
	/**
	 * This is sqrt(2π), about 2.5066, shared by the density and the far-tail branch.
	 */
	private static final double	SQRT_2PI	= Math.sqrt(2 * Math.PI);

	/** The mean of the normal distribution. */
	private double				normalDistMean;

	/** The standard deviation of the normal distribution. */
	private double				normalDistStd;

	public NormalDistribution(double mean, double std)
	{
		this.normalDistMean = mean;
		this.normalDistStd = std;
	}

	public double getNormalDistMean()
	{
		return normalDistMean;
	}

	public double getNormalDistStd()
	{
		return normalDistStd;
	}

	public double getMean()
	{
		return normalDistMean;
	}

	public double getVariance()
	{
		return normalDistStd * normalDistStd;
	}

	public double getProbDensity(double x)
	{
		// Dividing by std is the change of variables. With mean 0 and std 2, at x = 0 this gives
		// 0.3989 / 2 ≈ 0.1995.
		return getStandardNormalDist((x - normalDistMean) / normalDistStd)
				/ normalDistStd;
	}

	public double getCumulativeDist(double x)
	{
		// No division is needed, because a probability does not scale. At x = mean, z is 0: num /
		// den is 220.2069 / 440.4137 = 0.5, which gives 0.5.
		return getCumuStdandardNormDist((x - normalDistMean) / normalDistStd);
	}

	public double getLeftBoundary()
	{
		return Double.NEGATIVE_INFINITY;
	}

	public double getRightBoundary()
	{
		return Double.POSITIVE_INFINITY;
	}

	/**
	 * The standard normal probability density at x.
	 */
	public static double getStandardNormalDist(double x)
	{
		return Math.exp(-0.5 * x * x) / SQRT_2PI;
	}

	/**
	 * The standard normal cumulative distribution at x (rational approximation of Hart, double
	 * precision).
	 */
	public static double getCumuStdandardNormDist(double x)
	{
		// NaN is passed back as is, not put through the arithmetic.
		if (Double.isNaN(x))
			return Double.NaN;
		double xAbs = Math.abs(x);
		double tail;
		// Past 37 the tail is set to exactly 0, so the result is 0 or 1.
		if (xAbs > 37)
			tail = 0;
		else
		{
			double exponential = Math.exp(-xAbs * xAbs / 2);
			if (xAbs < 7.07106781186547)
			{
				// Both polynomials are worked out in Horner form. The tail is exp(-x²/2) times
				// their ratio.
				double num = 3.52624965998911E-02 * xAbs + 0.700383064443688;
				num = num * xAbs + 6.37396220353165;
				num = num * xAbs + 33.912866078383;
				num = num * xAbs + 112.079291497871;
				num = num * xAbs + 221.213596169931;
				num = num * xAbs + 220.206867912376;
				double den = 8.83883476483184E-02 * xAbs + 1.75566716318264;
				den = den * xAbs + 16.064177579207;
				den = den * xAbs + 86.7807322029461;
				den = den * xAbs + 296.564248779674;
				den = den * xAbs + 637.333633378831;
				den = den * xAbs + 793.826512519948;
				den = den * xAbs + 440.413735824752;
				tail = exponential * num / den;
			}
			else
			{
				// The continued fraction xAbs + 1/(xAbs + 2/(xAbs + 3/(xAbs + 4/(xAbs + 0.65))))
				// is worked out from the innermost term outward.
				double frac = xAbs + 0.65;
				frac = xAbs + 4 / frac;
				frac = xAbs + 3 / frac;
				frac = xAbs + 2 / frac;
				frac = xAbs + 1 / frac;
				tail = exponential / frac / SQRT_2PI;
			}
		}
		// tail is P(Z ≤ -|x|), so by symmetry a positive x gives 1 - tail. For example x = -1
		// gives ≈ 0.1587 and x = 1 gives ≈ 0.8413.
		return x > 0 ? 1 - tail : tail;
	}
}// End of class
