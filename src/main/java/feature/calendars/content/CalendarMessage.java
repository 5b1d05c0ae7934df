package feature.calendars.content;

/**
 * Entries that came after a calendar's content, updating the rows of the same key.
 */
public class CalendarMessage extends CalendarEntries {
}
