/*
 * Holds one curve's volatilities in a map sorted by strike, turns them into and out of a
 * "strike:vol" text list, and answers PriceSource reads by straight-line interpolation between
 * neighbouring strikes. fromString fills a new instance through setVol, so parsed and hand-filled
 * curves share one map, and getStrikes and pointsString both walk it in ascending strike order.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.CurveKey;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A volatility curve of the model: the volatility by strike for one curve key, as computed at a
 * time (ms). The points are written as "strike:vol,..." in ascending strike order.
 */
public class VolCurveData implements PriceSource {
	private final CurveKey key;
	private final long timestamp;
	private final TreeMap vols = new TreeMap();

	public VolCurveData(CurveKey key, long timestamp) {
		this.key = key;
		this.timestamp = timestamp;
	}

	public CurveKey getKey() {
		return key;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setVol(double strike, double vol) {
		vols.put(Double.valueOf(strike), Double.valueOf(vol));
	}

	public String pointsString() {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = vols.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			sb.append(e.getKey()).append(':').append(e.getValue());
			if (it.hasNext()) {
				sb.append(',');
			}
		}
		return sb.toString();
	}

	public static VolCurveData fromString(CurveKey key, long timestamp, String points) throws ParseException {
		VolCurveData data = new VolCurveData(key, timestamp);
		// An empty text gives a curve with no points; splitting it would yield one empty item,
		// which would fail to parse.
		if (points.length() == 0) {
			return data;
		}
		String[] items = points.split(",");
		for (int i = 0; i < items.length; i++) {
			int colon = items[i].indexOf(':');
			try {
				data.setVol(Double.parseDouble(items[i].substring(0, colon)), Double.parseDouble(items[i].substring(colon + 1)));
			} catch (RuntimeException e) {
				// An item with no colon makes substring throw, and a bad number throws
				// NumberFormatException; either becomes a ParseException whose offset is the
				// item's index, not a character position.
				throw new ParseException("Bad vol point " + items[i], i);
			}
		}
		return data;
	}

	// --- the curve as a source of volatilities

	/** The volatility at the strike, linear between the curve's strikes; null outside them. */
	public Double getVol(double strike) {
		Map.Entry below = vols.floorEntry(Double.valueOf(strike));
		Map.Entry above = vols.ceilingEntry(Double.valueOf(strike));
		// A strike below the lowest or above the highest has no neighbour on one side, and an
		// empty map has neither.
		if (below == null || above == null) {
			return null;
		}
		double k0 = ((Double) below.getKey()).doubleValue(), k1 = ((Double) above.getKey()).doubleValue();
		double v0 = ((Double) below.getValue()).doubleValue(), v1 = ((Double) above.getValue()).doubleValue();
		// A strike that is on the curve finds the same entry twice, so k1 equals k0 and the
		// division is skipped; e.g. points 100:0.2 and 110:0.3 give 0.25 at 105.
		return Double.valueOf(k1 == k0 ? v0 : v0 + (v1 - v0) * (strike - k0) / (k1 - k0));
	}

	public long getTime() {
		return timestamp;
	}

	public Collection<BigDecimal> getStrikes() {
		Collection<BigDecimal> strikes = new ArrayList<BigDecimal>();
		for (Iterator it = vols.keySet().iterator(); it.hasNext();) {
			strikes.add(BigDecimal.valueOf(((Double) it.next()).doubleValue()));
		}
		return strikes;
	}
}
