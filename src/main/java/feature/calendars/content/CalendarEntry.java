package feature.calendars.content;

import feature.calendars.content.data.DividendDetails;
import feature.calendars.content.data.DividendSummary;
import feature.calendars.content.data.IpoData;

/**
 * The calendar data a row shows: a dividend, known by its announced details, its summary, or both;
 * or an initial public offering.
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
}
