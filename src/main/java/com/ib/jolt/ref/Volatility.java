package com.ib.jolt.ref;

/**
 * Where the units of a volatility are kept: a volatility is given a year, as a fraction (0.25) or
 * in percent (25).
 */
public class Volatility {
	/** The unit of a volatility and its size in fractions a year. */
	public enum VolUnit {
		PerYear(1), PercentPerYear(0.01);

		private final double perYear;

		VolUnit(double perYear) {
			this.perYear = perYear;
		}

		/** The value, given in this unit, in the other unit. */
		public double convert(double value, VolUnit to) {
			// Example: 0.25 PerYear to PercentPerYear is 0.25 * 1 / 0.01 = 25.
			return value * perYear / to.perYear;
		}
	}
}
