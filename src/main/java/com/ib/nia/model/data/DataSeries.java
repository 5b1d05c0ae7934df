package com.ib.nia.model.data;

import com.ib.jolt.ref.StrikeVolatility;
import com.ib.jolt.ref.Volatility.VolUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * A volatility curve as the user edited it: its key, and its volatilities by strike in one unit.
 */
public class DataSeries {
	private final Object key;
	private VolUnit unit;
	/**
	 * Holds StrikeVolatility objects. getPoints hands out this live list, so changes made through
	 * it change the series.
	 */
	private final List points = new ArrayList();

	public DataSeries(Object key, VolUnit unit) {
		this.key = key;
		this.unit = unit;
	}

	public Object getKey() {
		return key;
	}

	public VolUnit getUnit() {
		return unit;
	}

	public List getPoints() {
		return points;
	}

	/** Adds a point; its volatility is taken in the series' unit. */
	public void addPoint(StrikeVolatility point) {
		points.add(point);
	}

	/** Gives the series' volatilities in the unit. */
	public void convertTo(VolUnit to) {
		for (int i = 0; i < points.size(); i++) {
			StrikeVolatility point = (StrikeVolatility) points.get(i);
			// Each point is replaced with a new one: the strike is kept and the volatility is
			// converted from the series' current unit.
			points.set(i, new StrikeVolatility(point.getStrike(), new com.ib.jolt.ref.VolatilityValue(
					unit.convert(point.getVolatility().getValue(), to), to)));
		}
		// The unit changes only after every point is converted, so all of them convert from the
		// old unit.
		unit = to;
	}
}
