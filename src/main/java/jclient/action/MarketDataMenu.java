package jclient.action;

import jclient.ClientContext2;

/**
 * Market data menu: quote requests and price updates.
 */
public class MarketDataMenu extends jclient.action.ui2menu.TopLevelMenu
{
	public MarketDataMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Market_Data"); //$NON-NLS-1$
	}

	@Override
	protected void addItems()
	{
		// Items show in the order added. Each handler must be a no-argument method of the main
		// window.
		addHandler("Request_Quote", "onRequestQuote"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Update_Prices", "onUpdatePrices"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
