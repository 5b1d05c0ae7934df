package feature.calendars.content;

import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DetailsLoadCallback;
import feature.calendars.content.data.DetailsState;
import feature.calendars.content.data.DividendAmount;
import feature.calendars.content.data.DividendDate;
import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.content.data.ExpiryGroup;
import feature.calendars.content.data.IpoData;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * The calendar data a row shows: a dividend, known by its announced details, its summary, or both;
 * or an initial public offering. An entry the server lists carries its fields by name besides.
 */
public class CalendarEntry {

	private final DividendDetails dividend;
	private final DividendSummary groupData;
	private final IpoData ipo;

	public CalendarEntry(DividendDetails dividend, DividendSummary groupData, IpoData ipo) {
		this.dividend = dividend;
		this.groupData = groupData;
		this.ipo = ipo;
	}

	/** The offering, or null for a dividend. */
	public IpoData getIpo() {
		return ipo;
	}

	/** The dividend's details, or null when only a summary is known. */
	public DividendDetails getDividend() {
		return dividend;
	}

	/** The dividend's summary, or null when none came. */
	public DividendSummary getGroupData() {
		return groupData;
	}

	/** Message rows show no entry. */
	public static final CalendarEntry PLACEHOLDER = null;

	private String key;

	public CalendarEntry(String key, DividendDetails dividend, DividendSummary groupData, IpoData ipo) {
		this(dividend, groupData, ipo);
		this.key = key;
	}

	/** The id the server gives the entry; a later entry of the same key replaces its row. */
	public String getKey() {
		return key;
	}

	/**
	 * Empty by default, so entries built by the constructors give null for every field.
	 */
	private Map<String, String> fields = Collections.emptyMap();

	/**
	 * An entry as the server lists it (see feature.calendars.CalendarRequest): its fields by name. One
	 * with an ex-date (ex) is a dividend, its details its dates (decl, rec, pay), description (desc)
	 * and amounts (amt, annual, in unit).
	 */
	public static CalendarEntry of(Map<String, String> fields) {
		DividendDetails dividend = null;
		// An ex-date alone makes the entry a dividend; any other field left out gives a null date
		// or the amount Double.MAX_VALUE.
		if (fields.containsKey("ex")) {
			dividend = new DividendDetails(new DividendDate(dateOf(fields.get("decl"))), new DividendDate(dateOf(fields.get("rec"))),
					new DividendDate(dateOf(fields.get("pay"))), new ExpiryGroup(dateOf(fields.get("ex"))), fields.get("desc"),
					new DividendAmount(numberOf(fields.get("amt")), fields.get("unit")),
					new DividendAmount(numberOf(fields.get("annual")), fields.get("unit")));
		}
		// The details also serve as the summary, since DividendDetails extends DividendSummary;
		// entries without ex get null for both.
		CalendarEntry entry = new CalendarEntry(fields.get("key"), dividend, dividend, null);
		// The map is kept as given, so later changes to it show through getField.
		entry.fields = fields;
		return entry;
	}

	/** The field of the name, or null. */
	public String getField(String name) {
		return fields.get(name);
	}

	/** The number of the field; Double.MAX_VALUE, which marks a number not given, when it has none. */
	public double getNumber(String name) {
		return numberOf(fields.get(name));
	}

	/** The time of the field, given in milliseconds; null when it has none. */
	public Date getDate(String name) {
		return dateOf(fields.get(name));
	}

	/** When in its day the entry's time falls (when); TNS, no time supplied, when not given. */
	public DateTimeType getTimeType() {
		// valueOf throws IllegalArgumentException for a when value that names no DateTimeType.
		return fields.containsKey("when") ? DateTimeType.valueOf(fields.get("when")) : DateTimeType.TNS;
	}

	/** What the entry is about: its text, symbol (sym), company and description (desc); undated without a time. */
	public DetailsLoadCallback getDetails() {
		// Period and calls are always null here; the state depends on the time field alone.
		return new DetailsLoadCallback(getField("text"), getDate("time") == null ? DetailsState.UNDATED : DetailsState.DATED,
				getField("sym"), getField("company"), getField("desc"), null, null);
	}

	private static double numberOf(String text) {
		// Double.parseDouble throws NumberFormatException on text that is not a number; null
		// becomes the not-given marker.
		return text == null ? Double.MAX_VALUE : Double.parseDouble(text);
	}

	private static Date dateOf(String text) {
		// The text is epoch milliseconds, so "86400000" is one day after the start of 1970 UTC;
		// text that is not a number throws NumberFormatException.
		return text == null ? null : new Date(Long.parseLong(text));
	}
}
