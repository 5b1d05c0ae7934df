package com.ib.jolt.ref.time;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The expiry date of a derivative, written as yyyyMMdd.
 */
public class Expiry {

	private final LocalDate date;

	public Expiry( String yyyymmdd) throws ParseException {
		try {
			date = LocalDate.parse( yyyymmdd.trim(), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			throw new ParseException( yyyymmdd, e.getErrorIndex());
		}
	}

	public String toYYYYMMDD() {
		return toString();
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
