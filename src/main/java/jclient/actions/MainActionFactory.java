package jclient.actions;

import feature.selector.ActionGroup;

import jclient.ClientContext;

/**
 * Makes the group of a client context's main tool bar actions.
 */
public class MainActionFactory {
	private MainActionFactory() {
	}

	/**
	 * A new group on each call; callers that need one shared group must keep it.
	 */
	public static ActionGroup create(ClientContext app) {
		return new ActionGroup(app);
	}
}
