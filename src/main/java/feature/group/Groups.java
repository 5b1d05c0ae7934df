package feature.group;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.SelectionProvider;

/**
 * The selection providers of the windows linked in groups, such as newswire pages, and the one
 * whose selection changed last.
 */
public class Groups {
	private static final Groups INSTANCE = new Groups();
	private final List providers = new CopyOnWriteArrayList();

	public static Groups getInstance() {
		return INSTANCE;
	}

	public void register(SelectionProvider provider) {
		// A provider is listed only once, however often it registers.
		if (!providers.contains(provider)) {
			providers.add(provider);
		}
	}

	public void unregister(SelectionProvider provider) {
		providers.remove(provider);
		// This also clears it as the active provider, so getActive does not keep returning a
		// provider that left.
		unregisterActive(provider);
	}

	public List getProviders() {
		// A copy, so callers can change it without touching the registry.
		return new ArrayList(providers);
	}

	private volatile SelectionProvider active;

	/** The provider's selection changed: it is the one the group's hotkeys act on now. */
	public void selectionChanged(SelectionProvider provider) {
		// A provider that is not registered is ignored.
		if (providers.contains(provider)) {
			active = provider;
		}
	}

	/** The provider whose selection changed last, or null. */
	public SelectionProvider getActive() {
		return active;
	}

	public void unregisterActive(SelectionProvider provider) {
		if (active == provider) {
			active = null;
		}
	}

	/** the group windows join unless they are put in another */
	public static Groups getDefault() {
		return getInstance();
	}
}
