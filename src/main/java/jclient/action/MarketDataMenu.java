package jclient.action;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Market data menu: quote requests and price updates.
 */
public class MarketDataMenu extends BaseAction
{
	public MarketDataMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Market_Data")); //$NON-NLS-1$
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
		addHandler("Update_Prices", "onUpdatePrices"); //$NON-NLS-1$ //$NON-NLS-2$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
