package jclient.action.ui2menu;

import jclient.ClientContext2;
import jclient.action.BaseAction;
import jclient.action.MainMenu;

import jutils.FilterNode;

import trader.common.tag.Tag;

/**
 * A menu that takes the support items of a menu definition: the system status page and the
 * account management pages.
 */
public abstract class SupportMenu extends BaseAction
{
	protected SupportMenu(ClientContext2 clientContext2, Tag tag)
	{
		super(clientContext2, tag);
	}

	/** Adds the item that opens the system status page at the address. */
	public void addStatusItem(String address)
	{
		// The item's title is always the translated View_System_Status tag, whatever the
		// definition line says; the address goes through toUrl, so site paths work too.
		add(new MainMenu(getClientContext2()).createLinkItem(new FilterNode(new Tag("View_System_Status").text(), MenuDefinition.toUrl(address))));
	}

	/** Adds the item that opens the account management page of the action. */
	public void addAccountManagementItem(String action)
	{
		// The action names both the item's translated title and the account page to open.
		add(new MainMenu(getClientContext2()).createAccountLinkItem(new Tag(action).text(), action));
	}
}
