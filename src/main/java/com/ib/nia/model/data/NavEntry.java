package com.ib.nia.model.data;

import java.text.ParseException;

/**
 * The net asset value per unit of a contract, as a NAV result carries it.
 */
public class NavEntry {
	private final double nav;

	public NavEntry(double nav) {
		this.nav = nav;
	}

	public static NavEntry fromString(String s) throws ParseException {
		try {
			return new NavEntry(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			throw new ParseException("Bad NAV " + s, 0);
		}
	}

	public boolean equals(Object obj) {
		// Double.compare makes NaN equal NaN and 0.0 differ from -0.0, consistent with hashCode.
		return obj instanceof NavEntry && Double.compare(((NavEntry) obj).nav, nav) == 0;
	}

	public int hashCode() {
		return Double.valueOf(nav).hashCode();
	}

	public String toString() {
		// The text fromString parses back.
		return Double.toString(nav);
	}
}
