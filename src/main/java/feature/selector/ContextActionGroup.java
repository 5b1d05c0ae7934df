package feature.selector;

import jclient.ClientContext;

/**
 * The actions a component's context menu offers.
 */
public class ContextActionGroup extends ActionGroup {
	/**
	 * Installs like any action group: on a component that is neither a tool bar nor a popup menu,
	 * into its context menu.
	 */
	public ContextActionGroup(ClientContext app) {
		super(app);
	}
}
