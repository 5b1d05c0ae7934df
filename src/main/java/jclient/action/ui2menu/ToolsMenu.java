/*
 * Builds the Tools menu from the main window's handlers, view panel items and the trading tool
 * actions made against the hotkey manager, keeping nine items in fields. addItems fills those
 * fields; refresh hands the menu to ToolsMenuStateUpdater only once they exist, then runs the base
 * refresh. The numbered static getters expose the menu and its items by position.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientContext2;
import jclient.action.ViewPanel;

import pelbetec.BookTraderAction;
import pelbetec.HotkeyMgr;
import pelbetec.MarketDepthAction;
import pelbetec.OpenBlotterAction;
import pelbetec.OptionTraderAction;
import pelbetec.ScaleTraderAction;
import pelbetec.ShowIntegratedTicketAction;
import pelbetec.ShowSpreadTraderAction;
import pelbetec.ShowNewswireWindowAction;


/**
 * Top-level Tools menu; each item calls the main window's tool handler.
 */
public class ToolsMenu extends TopLevelMenu
{
	/**
	 * Null until addItems runs; refresh tests this field as the sign that the items have been
	 * created.
	 */
	private JMenuItem bookTraderItem;
	private JMenuItem newsItem;
	private JMenuItem marketDepthItem;
	private JMenuItem sortTickersItem;
	private JMenuItem blotterItem;
	private JMenuItem optionTraderItem;
	private JMenuItem scaleTraderItem;
	private JMenuItem spreadTraderItem;
	private JMenuItem integratedTicketItem;

	public ToolsMenu(ClientContext2 clientContext2)
	{
		super(clientContext2, "Tools"); //$NON-NLS-1$
	}

	/** Opens the window's Tools menu as if its title were clicked. */
	public static void open(ClientContext2 ctx) {
		// getMenu finds the window's menu by its class, and doClick opens it as a user click
		// would.
		ctx.getActionManager().getMenu(ToolsMenu.class).doClick();
	}

	@Override
	protected void addItems()
	{
		addHandler("Rapid_Configure", "onRapidConfigure"); //$NON-NLS-1$ //$NON-NLS-2$
		ViewPanel viewPanel = new ViewPanel(getClientContext2());
		add(viewPanel.createLayoutItem());
		// JMenu.add returns the item it added, so the field holds the same item the menu shows.
		sortTickersItem = add(viewPanel.createSortTickersItem());
		addHandler("Update_Prices", "onUpdatePrices"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Show_Market_Rule", "onShowMarketRule"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		addHandler("Show_Rapid", "onShowRapid"); //$NON-NLS-1$ //$NON-NLS-2$
		addHandler("Hide_Rapid", "onHideRapid"); //$NON-NLS-1$ //$NON-NLS-2$
		addSeparator();
		// Every tool item below is created against this one hotkey manager.
		HotkeyMgr hotkeys = getHotkeyMgr();
		bookTraderItem = add(BookTraderAction.INSTANCE.createMenuItem(hotkeys));
		newsItem = add(ShowNewswireWindowAction.INSTANCE.createMenuItem(hotkeys));
		marketDepthItem = add(MarketDepthAction.INSTANCE.createMenuItem(hotkeys));
		blotterItem = add(OpenBlotterAction.INSTANCE.createMenuItem(hotkeys));
		optionTraderItem = add(OptionTraderAction.INSTANCE.createMenuItem(hotkeys));
		scaleTraderItem = add(ScaleTraderAction.INSTANCE.createMenuItem(hotkeys));
		spreadTraderItem = add(ShowSpreadTraderAction.INSTANCE.createMenuItem(hotkeys));
		integratedTicketItem = add(ShowIntegratedTicketAction.INSTANCE.createMenuItem(hotkeys));
	}

	/** Sets the tools' state from the selected row's instrument each time the menu opens. */
	@Override
	public void refresh() {
		// Skips the state update when refresh comes before addItems has created the items.
		if (bookTraderItem != null) {
			new ToolsMenuStateUpdater(this).updateMenuStates(getClientContext());
		}
		super.refresh();
	}

	static JMenuItem getRootItem(ToolsMenu menu) {
		// Position zero is the menu itself.
		return menu;
	}

	static JMenuItem getFirstItem(ToolsMenu menu) {
		return menu.bookTraderItem;
	}

	static JMenuItem getSecondItem(ToolsMenu menu) {
		return menu.newsItem;
	}

	/**
	 * The getters do not follow menu order: the third is the scale trader, the fourth market depth
	 * and the fifth the sort tickers item.
	 */
	static JMenuItem getThirdItem(ToolsMenu menu) {
		return menu.scaleTraderItem;
	}

	static JMenuItem getFourthItem(ToolsMenu menu) {
		return menu.marketDepthItem;
	}

	static JMenuItem getFifthItem(ToolsMenu menu) {
		return menu.sortTickersItem;
	}

	static JMenuItem getSixthItem(ToolsMenu menu) {
		return menu.blotterItem;
	}

	static JMenuItem getSeventhItem(ToolsMenu menu) {
		return menu.optionTraderItem;
	}

	static JMenuItem getEighthItem(ToolsMenu menu) {
		return menu.spreadTraderItem;
	}

	static JMenuItem getNinthItem(ToolsMenu menu) {
		return menu.integratedTicketItem;
	}
}
