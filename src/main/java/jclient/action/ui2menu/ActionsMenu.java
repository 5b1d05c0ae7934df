package jclient.action.ui2menu;

import jclient.ClientContext2;

import trader.common.tag.Tag;
import trader.common.tag.TagMenu;

/**
 * The Actions menu: its item opens the main window's Items menu, which holds the row actions.
 */
public class ActionsMenu extends TagMenu {
	private final ClientContext2 client;

	public ActionsMenu(ClientContext2 client) {
		super(new Tag("Actions")); //$NON-NLS-1$
		this.client = client;
		// The menu's single item, under the same tag as the menu.
		add(new ActionsMenuAction(this, new Tag("Actions"))); //$NON-NLS-1$
	}

	static void execute(ActionsMenu menu) {
		// doClick opens the Items menu just as a click by the user would.
		menu.client.getActionManager().getMenu(ItemsMenu.class).doClick();
	}
}
