/*
 * Pairs an amount with its Currency and converts it to and from "amount;currency" text. Equality
 * compares the amount with Double.compare, so NaN equals NaN, matching hashCode.
 */
package com.ib.jolt.ref.interest;

import java.text.ParseException;

/**
 * An amount with its currency, such as the net asset value of a position: "amount;currency" in a
 * message.
 */
public class InterestValue {
	private final double value;
	private final Currency currency;

	public InterestValue(double value, Currency currency) {
		this.value = value;
		this.currency = currency;
	}

	public String toMessageString() {
		return value + ";" + currency;
	}

	/**
	 * Splits at the first ';'. A missing separator or an amount that is no number throws inside
	 * the try and becomes a ParseException at offset 0. Everything after the ';' is taken as the
	 * currency code, even when empty.
	 */
	public static InterestValue fromString(String s) throws ParseException {
		int sep = s.indexOf(';');
		try {
			return new InterestValue(Double.parseDouble(s.substring(0, sep)), Currency.fromString(s.substring(sep + 1)));
		} catch (RuntimeException e) {
			throw new ParseException("Bad value " + s, 0);
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof InterestValue && Double.compare(((InterestValue) obj).value, value) == 0
				&& ((InterestValue) obj).currency.equals(currency);
	}

	public int hashCode() {
		return Double.valueOf(value).hashCode() * 31 + currency.hashCode();
	}

	public String toString() {
		return toMessageString();
	}
}
