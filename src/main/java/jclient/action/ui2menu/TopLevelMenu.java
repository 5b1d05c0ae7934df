package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;

import trader.common.tag.Tag;

/**
 * A top-level menu of the main window's bar whose items the subclass adds; a selection goes to
 * the menu's selection handler.
 */
public abstract class TopLevelMenu extends BaseAction
{
	protected TopLevelMenu(ClientContext2 clientContext2, String name)
	{
		// The name is used as the key of the menu's tag.
		super(clientContext2, new Tag(name));
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		// Order matters: base setup, then the subclass's items, then finishMenu once all are
		// present.
		super.buildMenu();
		addItems();
		finishMenu();
	}

	/** adds the menu's items */
	protected abstract void addItems();

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
