package jclient.action.ui2menu;

import feature.selector.SelectionHolder;

import jclient.ClientContext2;
import jclient.action.BaseAction;
import jclient.action.ViewPanel;

import trader.common.tag.Tag;

/**
 * Top-level Tools menu; each item calls the main window's tool handler.
 */
public class ToolsMenu extends BaseAction
{
	public ToolsMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, new Tag("Tools")); //$NON-NLS-1$
	}

	/** Opens the window's Tools menu as if its title were clicked. */
	public static void open(ClientContext2 ctx) {
		ctx.getActionManager().getMenu(ToolsMenu.class).doClick();
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}

	@Override
	public void buildMenu()
	{
		super.buildMenu();
		addHandler("Rapid_Configure", "onRapidConfigure"); //$NON-NLS-1$ //$NON-NLS-2$
		ViewPanel viewPanel = new ViewPanel(getClientContext2());
		add(viewPanel.createLayoutItem());
		add(viewPanel.createSortTickersItem());
		addHandler("Update_Prices", "onUpdatePrices"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Show_Market_Rule", "onShowMarketRule"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		addHandler("Show_Rapid", "onShowRapid"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Hide_Rapid", "onHideRapid"); //$NON-NLS-1$ //$NON-NLS-2$
		finishMenu();
	}

	@Override
	public void accept(SelectionHolder holder) {
		getSelectionHandler().onSelection(this, holder);
	}
}
