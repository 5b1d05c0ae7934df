package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.DynamicMenu;
import jclient.action.MainMenu;

import trader.common.tag.Tag;

/**
 * Top-level Help menu.
 */
public class HelpMenu extends SupportMenu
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
		// The main menu's help items come first, above the separator and the definition's links.
		new MainMenu(getClientContext2()).addHelpItems(this);
		// the links of the menu definition; its status and account lines come to this menu
		addSeparator();
		DynamicMenu links = new DynamicMenu(getClientContext2(), new Tag("Support").text()); //$NON-NLS-1$
		// read gives an empty definition when the resource is missing or unreadable, so the
		// Support submenu is then added with no items.
		MenuDefinition definition = MenuDefinition.read(MenuDefinition.SUPPORT_MENU);
		// The registry is set before populate runs over the lines.
		definition.setRegistry(getClientContext2().getMenuRegistry());
		definition.populate(links);
		add(links);
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
