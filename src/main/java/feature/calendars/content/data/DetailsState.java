package feature.calendars.content.data;

/**
 * Whether a calendar event's details name its date: an undated event shows no start time.
 */
public enum DetailsState {
	DATED,
	/**
	 * CalendarEntry gives this when its time field is absent.
	 */
	UNDATED
}
