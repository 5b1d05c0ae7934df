package feature.company.fundamentals.logic;

import feature.selector.ActionGroup;

import jclient.ClientContext;

/**
 * The actions the tool bar at the foot of a page offers.
 */
public class FooterActionGroup extends ActionGroup {
	public FooterActionGroup(ClientContext app) {
		// All behavior comes from ActionGroup, given the context.
		super(app);
	}
}
