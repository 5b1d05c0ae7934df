package jclient;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * The open content panels of the session by their instance tag, so content addressed to a tag
 * reaches its panel.
 */
public class ContentDispatcher {
	private final Map panels = new HashMap();

	public synchronized void register(String tag, Component panel) {
		// A second panel under the same tag replaces the first.
		panels.put(tag, panel);
	}

	public synchronized void unregister(String tag) {
		panels.remove(tag);
	}

	public synchronized Component get(String tag) {
		// null when no panel holds the tag.
		return (Component) panels.get(tag);
	}
}
