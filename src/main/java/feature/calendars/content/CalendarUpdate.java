package feature.calendars.content;

/**
 * Calendar content that replaces what a panel shows: the panel reloads its rows on it.
 */
public interface CalendarUpdate {
}
