package feature.calendars;

/**
 * Counts the calendar replies still awaited: each request adds one, each reply shown takes one.
 */
public class CalendarDataStore {

	private int pending;

	public synchronized void onRequestSent() {
		pending++;
	}

	public synchronized void onDataReceived() {
		// The count never goes below zero, so extra replies cannot cancel later requests.
		if (pending > 0) {
			pending--;
		}
	}

	public synchronized boolean isPending() {
		return pending > 0;
	}
}
