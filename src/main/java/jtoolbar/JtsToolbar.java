package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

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

	public static final ToolbarItem MAIN_ITEM = new ToolbarItem("Order_Entry", "order.gif", new feature.integratedticket.IntegratedTicketPage());
	/** The street calendar; the only kind of item a session's restriction hides (see MainWindow.fillDefaultToolbar). */
	public static final ToolbarItem SECOND_ITEM = new RseCalendarToolbarItem("Calendar", "calendar.gif", new feature.calendars.CalendarPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem ACCOUNT_ITEM = new ToolbarItem("Account", "account.gif", new jalrotor.AccountWindowPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem QUOTE_MATRIX_ITEM = new ToolbarItem("Quote_Matrix", "quotematrix.gif", new trader.quotematrix.QuoteMatrixWindowPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem SCANNER_ITEM = new ToolbarItem("Market_Scanner", "scanner.gif", new scanner.ScannerWindowPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem YIELD_OPTIMIZER_ITEM = new ToolbarItem("Yield_Optimizer", "optimizer.gif", new feature.yieldoptimizer.OptimizerWindowPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem CTT_ITEM = new ToolbarItem("CTT", "ctt.gif", new feature.ctt.CTTWindowPage());
	public static final ToolbarItem EXERCISE_ITEM = new ToolbarItem("Option_Exercise", "exercise.gif", new trader.exercise.ExerciseWindowPage());
	public static final ToolbarItem THIRD_ITEM = new ToolbarItem("Trades", "trades.gif", new talrenex.TradesWindowPage());
	public static final ToolbarItem FOURTH_ITEM = new ToolbarItem("Charts", "chart.gif", new com.ib.chart.ChartWindowPage());
	public static final ToolbarItem SPECIAL_ITEM = new ToolbarItem("Trade", "trade.gif", null);
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem REBALANCE_ITEM = new ToolbarItem("Rebalance", "account.gif", new trader.rebalance.RebalanceWindowPage());
	/** Not on the default toolbar; the toolbar configuration adds it. */
	public static final ToolbarItem RISK_NAVIGATOR_ITEM = new ToolbarItem("Risk_Navigator", "account.gif", new portfolio.core.RiskNavWindowPage());

	private Component owner;
	private boolean mainToolbar;
	private TabController tabController;
	private ToolbarPopupMenu popupMenu;
	/**
	 * One shared listener instance, so installPopup can remove it before adding it again.
	 */
	private final MouseAdapter popupOpener = new MouseAdapter() {
		@Override
		public void mousePressed(MouseEvent e) {
			// Both press and release check isPopupTrigger, since platforms differ on which of the
			// two events is the trigger.
			mouseReleased(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// The menu is made on the first trigger and reused for later ones.
				if (popupMenu == null) {
					popupMenu = new ToolbarPopupMenu(JtsToolbar.this, ClientContext.getInstance());
				}
				popupMenu.preparePopup(e);
			}
		}
	};

	public JtsToolbar(Component owner, ToolbarSetting setting, boolean mainToolbar) {
		this.owner = owner;
		this.setting = setting;
		this.mainToolbar = mainToolbar;
		setRollover(true);
		addMouseListener(popupOpener);
		if (mainToolbar) {
			// Only the main toolbar follows the client's property changes.
			ClientContext.getInstance().getPropertySupport().addListener(new ToolbarPropertyListener(this));
		}
	}

	/**
	 * The item whose component lies under the mouse, or null over empty toolbar space.
	 */
	public ToolbarItem itemAt(MouseEvent e) {
		// The event may come from a button or one of its children, so its point is first converted
		// into toolbar coordinates.
		Component c = getComponentAt(SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this));
		// Climbs to the toolbar's direct child, which is the component the item is read from.
		while (c != null && c.getParent() != this) {
			c = c.getParent();
		}
		// A child without the ToolbarItem client property also yields null.
		return c instanceof JComponent ? (ToolbarItem) ((JComponent) c).getClientProperty(ToolbarItem.class) : null;
	}

	/**
	 * Shows a change of the item list: the buttons are built again from it.
	 */
	public void itemsChanged() {
		rebuild();
	}

	/**
	 * The right-click menu opens over the buttons too, so each rebuilt component gets its opener.
	 */
	@Override
	public void rebuild() {
		super.rebuild();
		// Rebuilding makes new components, so every one of them and all their descendants get the
		// opener.
		for (Component c : getComponents()) {
			installPopup(c);
		}
		// a toolbar its filter freezes keeps its components as they are
		if (selector != null && (getFilter() == null || getFilter().allowsChanges())) {
			selector.fit(this, this::rebuild);
		}
	}

	private void installPopup(Component c) {
		// Removing first keeps a component from holding the listener twice when it is visited
		// again.
		c.removeMouseListener(popupOpener);
		c.addMouseListener(popupOpener);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				installPopup(child);
			}
		}
	}

	public Component getOwner() {
		return owner;
	}

	/** whether the host's bar sits in a window's panel rather than being the main toolbar */
	public static boolean isEmbedded(trader.common.ToolbarContainer host) {
		// A host with no toolbar, or with a bar of another kind, also counts as embedded.
		return !(host.getToolBar() instanceof JtsToolbar && ((JtsToolbar) host.getToolBar()).isMainToolbar());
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
		// A null controller, or one with no selected frame, binds the toolbar to no tab.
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
		// A toolbar that is not yet displayable is rebuilt later by addNotify.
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
		// super.addNotify goes first, so the toolbar is already displayable when rebuild runs.
		super.addNotify();
		rebuild();
	}

	/**
	 * Applies orientation and lock from the settings before the look and feel refresh.
	 */
	public void refresh(ClientContext context) {
		// Orientation and floatability are set before refresh, so the refresh uses them; a locked
		// toolbar cannot be dragged off.
		setOrientation(isVertical() ? VERTICAL : HORIZONTAL);
		setFloatable(!isLocked());
		refresh();
	}

	public static void addTo(JPanel panel, JtsToolbar toolbar) {
		// The panel must use BorderLayout: a vertical toolbar goes on the left, a horizontal one
		// along the top.
		panel.add(toolbar, toolbar.isVertical() ? BorderLayout.WEST : BorderLayout.NORTH);
		panel.revalidate();
	}

	/**
	 * Null until setSelector is called; until then, rebuild does no fitting.
	 */
	private feature.selector.SelectorSupport selector;

	/** The selector that takes the items the toolbar has no room for into its expander, from the next rebuild on. */
	public void setSelector(feature.selector.SelectorSupport selector) {
		this.selector = selector;
	}

	/**
	 * The IBIS-B item, added to a toolbar when the IBIS-B property changes: the order entry button
	 * with the quote matrix and chart buttons beside it (our choice of its launch and tools).
	 */
	public static final ToolbarItem IBIS_ITEM = new IBISbToolbarItem("IBIS-B", MAIN_ITEM, new ToolbarItem[] { QUOTE_MATRIX_ITEM, FOURTH_ITEM });

	/** Where a new item group goes in the items: before the first separator, else at the end. */
	static int insertIndex(JtsToolbar toolbar, ToolbarItemList items) {
		// For example, items [A, B, separator, C] give 2; with no separator, the result is the
		// size.
		for (int i = 0; i < items.size(); i++) {
			if (items.getItem(i).isSeparator()) {
				return i;
			}
		}
		return items.size();
	}

	static void itemsChanged(JtsToolbar toolbar) {
		toolbar.itemsChanged();
	}

	/** A toolbar built from the event's setting shows its items again. */
	public void handle(ToolbarEvent event) {
		// Settings are compared by identity, so only toolbars holding this same setting object
		// rebuild.
		if (event.getSetting() == getSettings()) {
			itemsChanged();
		}
	}
}
