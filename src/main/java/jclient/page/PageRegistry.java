package jclient.page;

import jclient.ClientContext;

/**
 * The session's open pages, as a whole.
 */
public final class PageRegistry {
	private PageRegistry() {
	}

	/** Every open page shows its rows again. */
	public static void refreshAll() {
		// Goes through the session's page manager on each call.
		ClientContext.getInstance().getPageManager().refreshAll();
	}
}
