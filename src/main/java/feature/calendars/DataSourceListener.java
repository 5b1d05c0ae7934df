package feature.calendars;

/**
 * Told of the calendar data source's events.
 */
public interface DataSourceListener {
	/**
	 * Called outside the source's lock, on the thread that fired the event.
	 */
	void onNavigationEvent(NavigationEvent event);
}
