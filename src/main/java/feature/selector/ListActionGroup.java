package feature.selector;

import jclient.ClientContext;

/**
 * The actions the tool bar over a list offers.
 */
public class ListActionGroup extends ActionGroup {
	/**
	 * On a tool bar the actions become its buttons.
	 */
	public ListActionGroup(ClientContext app) {
		super(app);
	}
}
