package jclient.action.ui2menu;

import jclient.ClientContext2;


/**
 * Top-level Trade menu; each item calls the main window's trading handler.
 */
public class TradeMenu extends TopLevelMenu
{
	public TradeMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Trade"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		// Items show in the order they are added; the second string names the main window handler
		// the item calls.
		addHandler("Request_Quote", "onRequestQuote"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Modify_Multiple_Orders", "onModifyMultipleOrders"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Arbitrage_Combo", "onArbCombo"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Set_Alarm", "onSetAlarm"); //$NON-NLS-1$ //$NON-NLS-2$
		// The separator sets Clear_Row apart from the four order items above it.
		addSeparator();
		addHandler("Clear_Row", "onClearRow"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
