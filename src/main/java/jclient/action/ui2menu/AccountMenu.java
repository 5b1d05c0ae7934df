package jclient.action.ui2menu;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Top-level Account menu: closing positions and the customer panel.
 */
public class AccountMenu extends TopLevelMenu
{
	public AccountMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Account"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		addHandler("Close_Position", "onClosePosition"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Positions", "onClosePositions"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Positions_On_Page", "onClosePositionsOnPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Portion_Positions", "onClosePortionPositions"); //$NON-NLS-1$ //$NON-NLS-2$
		// Separates the close commands from the customer panel items.
		addSeparator();
		// These two items use the window's own actions rather than named handlers.
		add(ClientContext2.createActionItem(new Tag("Show_customer_panel"), getClientContext2().getShowCustomerPanelAction())); //$NON-NLS-1$
		add(ClientContext2.createActionItem(new Tag("Hide_customer_panel"), getClientContext2().getHideCustomerPanelAction())); //$NON-NLS-1$
	}
}
