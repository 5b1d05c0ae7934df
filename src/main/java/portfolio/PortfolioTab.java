/*
 * Adapts a portfolio page to the tab framework. The tab keeps only its page, and gets its view
 * from that page on each call. Initialising, visibility and font all go to that view. Most other
 * hooks answer null, false or nothing: no menus, layout, event source, saving or printing. The tab
 * reports itself as a singleton.
 */
package portfolio;

import java.awt.Font;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import belvalio.AbstractContent;

import jclient.Instrument2;

import trader.common.EventSource;
import trader.common.TabLayout;
import trader.tab.Tab;
import trader.tab.TabHost;

/**
 * The tab of a portfolio page in its window: it shows the page's view, whose pages the page's models
 * controller adds to.
 */
public class PortfolioTab extends Tab {
	private final PortfolioPage page;

	public PortfolioTab(PortfolioPage page) {
		// The content passed to the base tab has nothing to detach or clear, so both calls do
		// nothing.
		super(new AbstractContent() {
			public void detach(Object view) {
			}

			public void clear() {
			}
		});
		this.page = page;
	}

	public PortfolioView getView() {
		return page.getView();
	}

	/**
	 * Compares by identity, so a distinct page object never matches even if it would be equal.
	 */
	public boolean isFor(Object owner) {
		return owner == page;
	}

	public EventSource getEventSource() {
		return null;
	}

	/**
	 * Reloading asks every page of the view that is Refreshable to refresh.
	 */
	public void onInit() {
		getView().reloadData();
	}

	/** The page has no menu bar or tool bar of its own. */
	public JMenuBar createMenuBar() {
		return null;
	}

	public JToolBar createToolBar() {
		return null;
	}

	public TabHost getTabHost() {
		return null;
	}

	public String getName() {
		return "Portfolio";
	}

	public String getId() {
		return "portfolio";
	}

	public void setVisibleState(boolean b) {
		getView().setVisible(b);
	}

	public void setFont(Font f) {
		getView().setFont(f);
	}

	public void setMenuVisible(boolean b) {
	}

	public JPopupMenu createPopupMenu() {
		return null;
	}

	public boolean matches(Instrument2 tw) {
		return false;
	}

	public boolean isMain() {
		return false;
	}

	public TabLayout getLayout() {
		return null;
	}

	public boolean isSaveable() {
		return false;
	}

	public boolean isSingleton() {
		return true;
	}

	public boolean isBusy() {
		return false;
	}

	public pelbetec.selection.SelectionProvider getSelectionProvider() {
		// Selection comes from the client's page manager, not from this tab's page.
		return client.getPageManager().getSelectionProvider();
	}

	public boolean isPrintable() {
		return false;
	}

	public trader.action.TaskHandle scheduleTask(Runnable runnable) {
		return trader.action.TaskHandle.runLater(runnable);
	}
}
