package feature.calendars;

/**
 * Tells the calendar listeners that the calendar data they show has changed and is to be
 * read again.
 */
public class CalendarChange {
}
