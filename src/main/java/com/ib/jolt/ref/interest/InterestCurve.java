package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.DatedValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Interest rates (percent a year) by time to maturity in years; between two points the rate is
 * interpolated linearly, beyond the ends it stays at the nearest point.
 */
public class InterestCurve {
	private final TreeMap rates = new TreeMap();

	/**
	 * A second rate at the same maturity replaces the first.
	 */
	public void setRate(double years, double rate) {
		rates.put(Double.valueOf(years), Double.valueOf(rate));
	}

	/** The rate at the time; NaN for a curve with no points. */
	public double getRateAt(double years) {
		if (rates.isEmpty()) {
			return Double.NaN;
		}
		Double t = Double.valueOf(years);
		Map.Entry below = rates.floorEntry(t);
		Map.Entry above = rates.ceilingEntry(t);
		if (below == null) {
			return ((Double) above.getValue()).doubleValue();
		}
		// Past the last point, or exactly on one, no interpolation is done; this also keeps t1 -
		// t0 from being zero below.
		if (above == null || above.getKey().equals(below.getKey())) {
			return ((Double) below.getValue()).doubleValue();
		}
		double t0 = ((Double) below.getKey()).doubleValue(), t1 = ((Double) above.getKey()).doubleValue();
		double r0 = ((Double) below.getValue()).doubleValue(), r1 = ((Double) above.getValue()).doubleValue();
		// E.g. 1 year at 2 and 3 years at 4: 2 years gives 2 + 2 * 1 / 2 = 3.
		return r0 + (r1 - r0) * (years - t0) / (t1 - t0);
	}

	/** The points of the curve in time order, each its maturity in years and its rate. */
	public Collection getPoints() {
		ArrayList points = new ArrayList();
		for (Iterator it = rates.entrySet().iterator(); it.hasNext();) {
			Map.Entry point = (Map.Entry) it.next();
			// The date slot holds the maturity in years as a Double.
			points.add(new DatedValue(point.getKey(), (Double) point.getValue()));
		}
		return points;
	}
}
