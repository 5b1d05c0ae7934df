package com.ib.jolt.ref.time;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The expiry date of a derivative, written as yyyyMMdd.
 */
public class Expiry {

	private final LocalDate date;

	public Expiry( String yyyymmdd) {
		date = LocalDate.parse( yyyymmdd.trim(), DateTimeFormatter.BASIC_ISO_DATE);
	}

	public int hashCode() {
		return date.hashCode();
	}

	public boolean equals( Object obj) {
		return obj instanceof Expiry && (( Expiry) obj).date.equals( date);
	}

	public String toString() {
		return date.format( DateTimeFormatter.BASIC_ISO_DATE);
	}
}
