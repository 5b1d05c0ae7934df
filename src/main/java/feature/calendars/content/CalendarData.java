package feature.calendars.content;

/**
 * The whole content of a calendar context, which replaces what its panel shows.
 */
public class CalendarData extends CalendarEntries implements CalendarUpdate {
}
