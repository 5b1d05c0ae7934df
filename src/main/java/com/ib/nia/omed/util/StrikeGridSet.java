package com.ib.nia.omed.util;

import java.util.TreeSet;

/**
 * The strikes a curve has had, in order: a value put on the curve is moved to the nearest of them.
 */
public class StrikeGridSet extends TreeSet<Double> {
	/** The grid strike nearest the value, or the value itself on an empty grid. */
	public Double nearest(Double strike) {
		// A value already on the grid returns itself, since floor and ceiling both give it.
		Double below = floor(strike);
		Double above = ceiling(strike);
		if (below == null) {
			return above == null ? strike : above;
		}
		if (above == null) {
			return below;
		}
		// Equal distances pick the lower strike: 1.5 between 1.0 and 2.0 gives 1.0.
		return strike.doubleValue() - below.doubleValue() <= above.doubleValue() - strike.doubleValue() ? below : above;
	}
}
