package feature.calendars.ui;

/**
 * Receives calendar changes from the calendar panels; CalendarCardPanel gives the same listener to
 * every card.
 */
public interface CalendarEventListener {

	public void onCalendarChanged(CalendarChange event);
}
