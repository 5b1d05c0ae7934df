package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;
import jclient.action.MainMenu;

import trader.common.tag.Tag;

/**
 * Top-level Help menu.
 */
public class HelpMenu extends BaseAction
{
	public HelpMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Help")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		new MainMenu(getClientContext2()).addHelpItems(this);
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
