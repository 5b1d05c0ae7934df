package feature.rss.newswire;

import java.util.LinkedHashMap;
import java.util.Map;

import belvalio.NewswirePageContent;

/**
 * The newswire panels made in the session and the page content each last saved, by instance tag.
 */
class PanelRegistry {
	private final Object owner;
	/**
	 * Kept in the order the tags were first registered; putting an existing tag again keeps its
	 * place.
	 */
	private final Map stored = new LinkedHashMap();

	/** owner: the window the panels belong to, or null for the whole session */
	PanelRegistry(Object owner) {
		this.owner = owner;
	}

	synchronized void register(NewswirePanel panel) {
		// Registering stores null, so getStored returns null until the panel is stored;
		// registering again also drops a stored copy.
		stored.put(NewswirePanel.getInstanceTagOf(panel), null);
	}

	/** Keeps a copy of the panel's content as it was saved. */
	synchronized void store(NewswirePanel panel) {
		stored.put(NewswirePanel.getInstanceTagOf(panel), panel.getPageContent().copy());
	}

	synchronized NewswirePageContent getStored(String instanceTag) {
		return (NewswirePageContent) stored.get(instanceTag);
	}
}
