package feature.calendars.ui;

/**
 * The section headers of a calendar list: events before the open, after the close, at an unknown
 * time, conference calls and conferences.
 */
public enum CalendarSectionType {
	/**
	 * Constants compare by ordinal, so this order is their order.
	 */
	PREOPEN,
	POSTCLOSE,
	UNKNOWN,
	CONFERENCE_CALL,
	CONFERENCES
}
