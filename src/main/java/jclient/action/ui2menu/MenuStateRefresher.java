package jclient.action.ui2menu;

import jclient.ClientContext;

/**
 * Updates a menu's item states from the client's current page.
 */
interface MenuStateRefresher
{
	/**
	 * Called with the client whose current page decides which items are enabled.
	 */
	void update(ClientContext clientContext);
}
