package com.ib.nia.refstore;

/**
 * An exchange of the reference data, known by its name; results are grouped and ordered by it.
 */
public class Exchange implements Comparable {
	private final String name;

	public Exchange(String name) {
		this.name = name;
	}

	public static Exchange fromString(String name) {
		// Trims the name so padded input matches; the constructor does not trim, and equality is
		// case-sensitive.
		return new Exchange(name.trim());
	}

	public int compareTo(Object obj) {
		// Ordering agrees with equals, since both use the name; comparing with a non-Exchange
		// throws ClassCastException.
		return name.compareTo(((Exchange) obj).name);
	}

	public boolean equals(Object obj) {
		return obj instanceof Exchange && ((Exchange) obj).name.equals(name);
	}

	public int hashCode() {
		return name.hashCode();
	}

	public String toString() {
		return name;
	}
}
