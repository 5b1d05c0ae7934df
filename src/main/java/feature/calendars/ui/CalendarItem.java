package feature.calendars.ui;

/**
 * A row of a calendar list: a section header, an event or a summary. Sections group the events
 * that follow them; the key names the item's news story when it has one.
 */
public abstract class CalendarItem {
	/**
	 * A guard that the calendar classes test before their regular branches; no code sets it, so
	 * the regular branches always run.
	 */
	public static boolean bailOut;

	public abstract boolean isSection();

	public abstract String getKey();

	/**
	 * For a CalendarRow, true while the row shows an event.
	 */
	public abstract boolean isActive();
}
