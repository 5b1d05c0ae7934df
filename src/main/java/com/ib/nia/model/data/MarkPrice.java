package com.ib.nia.model.data;

import java.text.ParseException;

/**
 * The mark price the pricing service gives a contract. Its message form is the price alone, so it
 * holds neither "#" nor "~", the separators of the result messages.
 */
public class MarkPrice {
	private final double price;

	public MarkPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	public String toMessageString() {
		// Double.toString gives digits, sign, '.', 'E', NaN or Infinity, none of them a separator.
		return Double.toString(price);
	}

	public static MarkPrice fromString(String s) throws ParseException {
		try {
			return new MarkPrice(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			throw new ParseException("Bad mark price " + s, 0);
		}
	}

	public boolean equals(Object obj) {
		// Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching Double.hashCode.
		return obj instanceof MarkPrice && Double.compare(((MarkPrice)obj).price, price) == 0;
	}

	public int hashCode() {
		return Double.valueOf(price).hashCode();
	}

	public String toString() {
		return toMessageString();
	}
}
