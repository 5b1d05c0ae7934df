/*
 * Keeps one currency's rates in a TreeMap keyed by Expiry, so the date order of Expiry keeps
 * getExpiries and the message text ascending. Setting a rate for an expiry already present
 * replaces it. fromString rebuilds a curve from the text toMessageString writes, given the
 * currency separately, since the text does not carry it.
 */
package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The interest rates of a currency by expiry, in percent. Written as "yyyymmdd:rate,..." in
 * ascending expiry order.
 */
public class InterestRateCurve {
	private final Currency currency;
	private final TreeMap rates = new TreeMap();

	public InterestRateCurve(Currency currency) {
		this.currency = currency;
	}

	public Currency getCurrency() {
		return currency;
	}

	/** The expiries in ascending order. */
	public List getExpiries() {
		return new ArrayList(rates.keySet());
	}

	/**
	 * Returns the stored Double, or null when the curve has no point at that expiry.
	 */
	public Object getRate(Expiry expiry) {
		return rates.get(expiry);
	}

	public void setRate(Expiry expiry, double rate) {
		rates.put(expiry, Double.valueOf(rate));
	}

	public void removeRate(Expiry expiry) {
		rates.remove(expiry);
	}

	public String toMessageString() {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = rates.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			sb.append(e.getKey()).append(':').append(e.getValue());
			if (it.hasNext()) {
				sb.append(',');
			}
		}
		return sb.toString();
	}

	/**
	 * Empty text gives an empty curve. A point without ':' or with a rate that is no number is
	 * rejected, and its error offset is the point's index, not a character position. A bad date
	 * fails inside the Expiry constructor with its own ParseException. A repeated expiry keeps the
	 * later rate.
	 */
	public static InterestRateCurve fromString(Currency currency, String s) throws ParseException {
		InterestRateCurve curve = new InterestRateCurve(currency);
		if (s.length() == 0) {
			return curve;
		}
		String[] points = s.split(",");
		for (int i = 0; i < points.length; i++) {
			int colon = points[i].indexOf(':');
			if (colon < 0) {
				throw new ParseException("Bad interest point " + points[i], i);
			}
			try {
				curve.setRate(new Expiry(points[i].substring(0, colon)), Double.parseDouble(points[i].substring(colon + 1)));
			} catch (NumberFormatException e) {
				throw new ParseException("Bad interest rate " + points[i], i);
			}
		}
		return curve;
	}

	public String toString() {
		return currency + " " + toMessageString();
	}
}
