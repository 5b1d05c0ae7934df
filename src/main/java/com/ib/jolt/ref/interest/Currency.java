package com.ib.jolt.ref.interest;

/**
 * A currency, by its code (USD, EUR, ...); currencies are equal and ordered by their codes.
 */
public class Currency implements Comparable {

	/**
	 * Equality, ordering and hashing all go by this code alone, so it must not be null.
	 */
	private final String code;

	public Currency( String code) {
		this.code = code;
	}

	public static Currency fromString( String code) {
		return new Currency( code);
	}

	/**
	 * Case counts: String.compareTo orders by char value, so "USD" and "usd" are different
	 * currencies, with "USD" first.
	 */
	public int compare( Currency other) {
		return code.compareTo( other.code);
	}

	public int compareTo( Object other) {
		return compare( ( Currency) other);
	}

	public int hashCode() {
		return code.hashCode();
	}

	public boolean equals( Object obj) {
		return obj instanceof Currency && (( Currency) obj).code.equals( code);
	}

	public String toString() {
		return code;
	}
}
