package com.ib.jolt.math;

/**
 * <p>
 * A weighted normal component of a mixture distribution.
 * </p>
 * Its mean, second moment, density and cumulative distribution are scaled by the weight, so the
 * mixture is the plain sum of its components.
 */
public class WeightNormalDistribution extends NormalDistribution
{
	/** The weight of this component in the mixture. */
	private double	weight;

	public WeightNormalDistribution(double weight, double mean, double std)
	{
		super(mean, std);
		this.weight = weight;
	}

	public double getWeight()
	{
		return weight;
	}

	public double getMean()
	{
		// Weighted, unlike getVariance, which stays the component's own std squared.
		return weight * getNormalDistMean();
	}

	/**
	 * The weighted second moment, weight * (std^2 + mean^2).
	 */
	public double getSecondMoment()
	{
		double mean = getNormalDistMean();
		// Example: weight 0.5, mean 2 and std 1 give 0.5 * (1 + 4) = 2.5.
		return weight * (super.getVariance() + mean * mean);
	}

	public double getProbDensity(double x)
	{
		return weight * super.getProbDensity(x);
	}

	public double getCumulativeDist(double x)
	{
		return weight * super.getCumulativeDist(x);
	}
}// End of class
