package feature.configure.plugins.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.configure.ConfigurationElement;

/**
 * A configuration made of the open panels of a kind (such as the newswire panels): the configure
 * dialog's page lists them and hears when one of them changes.
 */
public class CustomConfiguration implements ConfigurationElement {
	private final String name;
	/**
	 * Copy-on-write, so a listener may add or remove panels or listeners while update walks the
	 * lists.
	 */
	private final List panels = new CopyOnWriteArrayList();
	private final List listeners = new CopyOnWriteArrayList();

	public CustomConfiguration(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void add(Object panel) {
		// A panel already held is not added twice and fires no change.
		if (!panels.contains(panel)) {
			panels.add(panel);
			update();
		}
	}

	public void remove(Object panel) {
		// Only an actual removal tells the listeners.
		if (panels.remove(panel)) {
			update();
		}
	}

	public boolean contains(Object panel) {
		return panels.contains(panel);
	}

	public List getPanels() {
		// A copy: changing it leaves the configuration as is.
		return new ArrayList(panels);
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners (the page editing it) that the panels or their settings changed. */
	public void update() {
		ChangeEvent e = new ChangeEvent(this);
		for (Object l : listeners) {
			((ChangeListener) l).stateChanged(e);
		}
	}
}
