package com.ib.jolt.ref.time;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.GregorianCalendar;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * The expiry date of a derivative, written as yyyyMMdd.
 */
public class Expiry implements Comparable {

	private final LocalDate date;

	public Expiry( String yyyymmdd) throws ParseException {
		try {
			// Surrounding spaces are allowed. BASIC_ISO_DATE parses strictly, so impossible days
			// such as month 13 fail.
			date = LocalDate.parse( yyyymmdd.trim(), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (DateTimeParseException e) {
			// The error index is an offset within the trimmed text.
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

	/** The day of the calendar. */
	public Expiry( GregorianCalendar calendar) {
		// The day is taken in the calendar's own time zone.
		date = calendar.toZonedDateTime().toLocalDate();
	}

	/** The day at midnight, in the default time zone. */
	public GregorianCalendar cal() {
		// GregorianCalendar months start at 0, hence the minus one.
		return new GregorianCalendar( date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
	}

	public boolean after( Expiry other) {
		return date.isAfter( other.date);
	}

	public int compareTo( Object other) {
		return date.compareTo( (( Expiry) other).date);
	}

	/** Whole days from the first calendar's day to the second's; negative when the second is earlier. */
	public static double getDaysTillExpiry( GregorianCalendar from, GregorianCalendar to) {
		return ChronoUnit.DAYS.between( new Expiry( from).date, new Expiry( to).date);
	}

	/** Years, of 365 days, from the calendar's day to the expiry. */
	public static double getYearsTillExpiry( GregorianCalendar from, Expiry expiry) {
		// E.g. 73 days gives 0.2 years. Leap years still count as 365 days.
		return ChronoUnit.DAYS.between( new Expiry( from).date, expiry.date) / 365.0;
	}
}
