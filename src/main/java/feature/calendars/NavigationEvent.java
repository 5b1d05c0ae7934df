package feature.calendars;

import feature.calendars.content.CalendarMessage;

/**
 * What the calendar data source tells its listeners: the context changed, the content or an error
 * came for the current context, or entries came that update what is shown.
 */
public class NavigationEvent {

	public enum Action {
		CONTEXT_CHANGED, CONTENT_RECEIVED, ERROR_RECEIVED, MESSAGE_RECEIVED
	}

	private final Action action;
	private final CalendarMessage message;

	public NavigationEvent(Action action, CalendarMessage message) {
		this.action = action;
		this.message = message;
	}

	public Action getAction() {
		return action;
	}

	/** The entries of a MESSAGE_RECEIVED event, else null. */
	public CalendarMessage getMessage() {
		// The data source passes null for every other action, so check the action before using the
		// message.
		return message;
	}
}
