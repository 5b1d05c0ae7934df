package com.ib.jolt.ref;

import com.ib.jolt.ref.Volatility.VolUnit;

/**
 * A volatility and the unit it is given in.
 */
public class VolatilityValue {
	private final double value;
	private final VolUnit unit;

	public VolatilityValue(double value, VolUnit unit) {
		this.value = value;
		this.unit = unit;
	}

	public double getValue() {
		return value;
	}

	public VolUnit getUnit() {
		return unit;
	}

	/** The volatility given in one unit, in the other; null stays null. */
	public static Double convert(Double value, VolUnit from, VolUnit to) {
		// The conversion is done by the from unit. A null unit with a non-null value fails at that
		// call.
		return value == null ? null : Double.valueOf(from.convert(value.doubleValue(), to));
	}
}
