package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import belvalio.ToolbarSetting;

import jclient.ClientContext;

import trader.tab.Tab;
import trader.tab.TabController;
import trader.tab.TabFrame;

/**
 * The main window's toolbar. Its static items are the catalogue that saved toolbar items are
 * resolved against (see ToolbarItem.readResolve).
 */
public class JtsToolbar extends BaseToolbar {

	public static final ToolbarItem MAIN_ITEM = new ToolbarItem("Order_Entry", "order.gif", null);
	public static final ToolbarItem SECOND_ITEM = new ToolbarItem("Account", "account.gif", null);
	public static final ToolbarItem THIRD_ITEM = new ToolbarItem("Trades", "trades.gif", null);
	public static final ToolbarItem FOURTH_ITEM = new ToolbarItem("Charts", "chart.gif", null);
	public static final ToolbarItem SPECIAL_ITEM = new ToolbarItem("Trade", "trade.gif", null);

	private Component owner;
	private boolean mainToolbar;
	private TabController tabController;

	public JtsToolbar(Component owner, ToolbarSetting setting, boolean mainToolbar) {
		this.owner = owner;
		this.setting = setting;
		this.mainToolbar = mainToolbar;
		setRollover(true);
	}

	public Component getOwner() {
		return owner;
	}

	public boolean isMainToolbar() {
		return mainToolbar;
	}

	public ToolbarSetting getSettings() {
		return setting;
	}

	public boolean isDisplayed() {
		return isAllowed();
	}

	/**
	 * Binds the toolbar to the controller's selected tab.
	 */
	public void setTabController(TabController controller) {
		tabController = controller;
		TabFrame frame = controller == null ? null : controller.getSelectedFrame();
		setTab(frame == null ? null : frame.getSelectedTab());
	}

	public TabController getTabController() {
		return tabController;
	}

	/**
	 * The buttons are bound to the tab, so a shown toolbar is rebuilt for the new one.
	 */
	@Override
	public void setTab(Tab tab) {
		attachTab(tab);
		if (isDisplayable()) {
			rebuild();
		}
	}

	/**
	 * The buttons are built from the setting's items when the toolbar is first shown, after the
	 * window has filled in its items.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		rebuild();
	}

	/**
	 * Applies orientation and lock from the settings before the look and feel refresh.
	 */
	public void refresh(ClientContext context) {
		setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
		setFloatable(!isLocked());
		refresh();
	}

	public static void addTo(JPanel panel, JtsToolbar toolbar) {
		panel.add(toolbar, toolbar.isVertical() ? BorderLayout.WEST : BorderLayout.NORTH);
		panel.revalidate();
	}
}
