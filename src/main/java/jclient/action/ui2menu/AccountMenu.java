package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;

import trader.common.tag.Tag;

/**
 * Top-level Account menu: closing positions and the customer panel.
 */
public class AccountMenu extends BaseAction
{
	public AccountMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Account")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		addHandler("Close_Position", "onClosePosition"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Positions", "onClosePositions"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Positions_On_Page", "onClosePositionsOnPage"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Close_Portion_Positions", "onClosePortionPositions"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		add(ClientContext2.createActionItem(new Tag("Show_customer_panel"), getClientContext2().getShowCustomerPanelAction())); //$NON-NLS-1$
		add(ClientContext2.createActionItem(new Tag("Hide_customer_panel"), getClientContext2().getHideCustomerPanelAction())); //$NON-NLS-1$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
