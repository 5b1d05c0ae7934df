/*
 * Wraps a PropertyChangeSupport whose source is this object; listeners added here hear every named
 * property fired through fire or dispatch.
 */
package jclient;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Session-wide properties that windows follow, such as the user's paid news permission
 * ("PAID_NEWS").
 */
public class PropertySupport {
	private final PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void addListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	/**
	 * PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
	 */
	public void fire(String name, Object oldValue, Object newValue) {
		support.firePropertyChange(name, oldValue, newValue);
	}

	public void dispatch(String name, Object oldValue, Object newValue) {
		fire(name, oldValue, newValue);
	}
}
