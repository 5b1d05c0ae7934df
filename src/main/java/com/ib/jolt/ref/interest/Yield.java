/*
 * Wraps a yearly dividend yield percentage, which fromString reads from plain number text. equals
 * and hashCode both go through the Double form of the rate, so they agree.
 */
package com.ib.jolt.ref.interest;

import java.text.ParseException;

/**
 * The dividend yield of an underlying, in percent a year.
 */
public class Yield {
	private final double rate;

	public Yield(double rate) {
		this.rate = rate;
	}

	public double getRate() {
		return rate;
	}

	/**
	 * Text that Double.parseDouble rejects becomes a ParseException at offset 0.
	 */
	public static Yield fromString(String s) throws ParseException {
		try {
			return new Yield(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			throw new ParseException("Bad yield " + s, 0);
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof Yield && Double.compare(((Yield) obj).rate, rate) == 0;
	}

	public int hashCode() {
		return Double.valueOf(rate).hashCode();
	}

	public String toString() {
		return Double.toString(rate);
	}
}
