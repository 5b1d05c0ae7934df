package feature.calendars.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obtator.jutils.ChangeEvent;
import obtator.jutils.SettingsListener;

/**
 * The settings of the street calendars; the calendar window's selector listens to them.
 */
public class CalendarSettings {

	/**
	 * Copy-on-write, so a listener may add or remove listeners during fireChanged without a
	 * ConcurrentModificationException; the loop sees the list as it was when it began.
	 */
	private final List<SettingsListener> listeners = new CopyOnWriteArrayList<SettingsListener>();

	public void addListener(SettingsListener listener) {
		listeners.add(listener);
	}

	public void removeListener(SettingsListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that the settings changed. */
	public void fireChanged() {
		ChangeEvent event = new ChangeEvent(this);
		for (SettingsListener listener : listeners) {
			listener.onChange(event);
		}
	}
}
