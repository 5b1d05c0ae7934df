package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;

import trader.common.tag.Tag;

/**
 * Top-level Trade menu; each item calls the main window's trading handler.
 */
public class TradeMenu extends BaseAction
{
	public TradeMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Trade")); //$NON-NLS-1$
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		addHandler("Request_Quote", "onRequestQuote"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Modify_Multiple_Orders", "onModifyMultipleOrders"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Arbitrage_Combo", "onArbCombo"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Set_Alarm", "onSetAlarm"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		addHandler("Clear_Row", "onClearRow"); //$NON-NLS-1$ //$NON-NLS-2$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
