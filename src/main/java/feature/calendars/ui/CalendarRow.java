package feature.calendars.ui;

/**
 * A row of a calendar table.
 */
public abstract class CalendarRow {
	/**
	 * A guard that the calendar classes test before their regular branches; no code sets it, so
	 * the regular branches always run.
	 */
	public static boolean branchFlag;
}
