/*
 * Contributes the main group of actions to a table context menu in three calls. buildMenu adds
 * page, time and sales, arbitrage meter, news, alert, alarm, calendar, quote and trade items,
 * nested in a TaggedMenu submenu unless the mode is financial data. refresh then enables and shows
 * the page and quote items for the current instrument and updates the trade item, and
 * buildSelectorMenu tags the same container for the selector. The submenu and trade item live in
 * fields, so refresh and buildSelectorMenu depend on buildMenu having run first.
 */
package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;

import jclient.page.MenuCommands;

import pelbetec.HotkeyMgr;
import pelbetec.SetAlarmAction;
import pelbetec.ShowArbitrageMeterAction;
import pelbetec.ShowCompanyCalendarAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.TimeAndSalesAction;

import jclient.action.ui2menu.MainMenuInitAction;

import veldaren.MenuUtils;
import veldaren.TaggedMenu;

import feature.selector.ContextMenuBuilder;
import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;

import trader.alert.action.ShowOrNewAlertHotkey;
import trader.common.tag.DefaultLocationTag;

/**
 * This class populates the main menu items into a {@link TableContextMenu}, inside a
 * {@link TaggedMenu} submenu unless in financial data mode.
 */
public class MainPopupMenu implements MenuContributor {
	
	/**
	 * Both items are created once per instance and reused; refresh toggles them for each
	 * instrument.
	 */
	private final JMenuItem pageMenuItem = ClientContext2
			.createMenuItem(DefaultLocationTag.PAGE, MenuCommands.PAGE);;
	private final JMenuItem quoteMenuItem = ClientContext2
			.createMenuItem(DefaultLocationTag.QUOTE, MenuCommands.QUOTE);
	private MainMenuInitAction tradeMenu;

	/**
	 * Stays null in financial-data mode, which makes buildSelectorMenu tag the top-level menu
	 * directly and skip cleanup.
	 */
	private TaggedMenu menu;

	private static ClientContext getApplication() {
		return ClientContext.getInstance();
	}

	private static ApplicationMode getApplicationMode() {
		return getApplication().getApplicationMode();
	}

	
	public void buildMenu(TableContextMenu aMenu, HotkeyMgr hotkeyMgr) {

		// Items go straight into the context menu unless a submenu is created below.
		MenuContainer parentMenu = aMenu;

		boolean isFinancialMode = getApplicationMode() == ApplicationMode.FINANCIAL_DATA;

		if (!isFinancialMode) {
			menu = new TaggedMenu(DefaultLocationTag.MAIN_MENU);
			aMenu.add(menu);
			parentMenu = menu;
		}

		boolean isPageNavEnabled = getApplication().getSettings().isPageNavEnabled();

		if (isPageNavEnabled) {
			// createMenuItem attaches a SelectorMenuAction for the given selector type to the
			// shared item.
			parentMenu.add(PopupMenuItems.createMenuItem(pageMenuItem,
					SelectorTypes.PAGE));
		}
		parentMenu.add(TimeAndSalesAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ShowArbitrageMeterAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ShowNewsInternallyAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ShowOrNewAlertHotkey.INSTANCE
				.createMenuItem(hotkeyMgr, DefaultLocationTag.ALERT));
		parentMenu.add(SetAlarmAction.INSTANCE.createMenuItem(hotkeyMgr, DefaultLocationTag.ALARM));
		parentMenu.add(ShowCompanyCalendarAction.INSTANCE.createMenuItem(hotkeyMgr));

		boolean quoteAllowed = getApplication().isQuoteAllowed();

		if (quoteAllowed) {
			parentMenu.add(PopupMenuItems.createMenuItem(quoteMenuItem,
					SelectorTypes.QUOTE));
		}

		// Only trading mode gets the trade item; otherwise the field stays null, and refresh
		// checks the same mode before using it.
		if (getApplicationMode() == ApplicationMode.TRADING) {
			tradeMenu = new MainMenuInitAction(getApplication().getTradingContext());
			parentMenu.add(PopupMenuItems.createMenuItem(tradeMenu,
					SelectorTypes.TRADE));
		}
	}

	
	public void refresh(TableContextMenu aMenu, Instrument2 instrument) {
		if (pageMenuItem != null) {
			// Enabled and visible follow one flag, so an unavailable item is hidden rather than
			// greyed out.
			boolean active = getApplication().getControllers().getPageController().isAvailable(instrument);
			pageMenuItem.setEnabled(active);
			pageMenuItem.setVisible(active);
		}

		boolean visible = getApplication().getQuoteServices().getQuoteController().isAvailable(instrument);
		quoteMenuItem.setEnabled(visible);
		quoteMenuItem.setVisible(visible);

		if (getApplicationMode() == ApplicationMode.TRADING) {
			tradeMenu.update();
		}

		if (menu != null) {
			MenuUtils.bindMenu(menu);
		}
	}

	
	public void buildSelectorMenu(TableContextMenu aMenu,
			ContextMenuBuilder builder,
			SelectionHolder selectionProvider) {
		
		boolean isSub = menu != null;
		
		MenuElement parentMenu = isSub ? menu : aMenu;
		if (isSub) {
			
			// If markVisited returns true for the submenu, the method returns before adding any
			// tags.
			if (builder.markVisited(menu)) {
				return;
			}
		}

		// Each call pairs a location tag with a selector type on the chosen container.
		builder.addTagToElement(parentMenu, DefaultLocationTag.Jh,
				SelectorTypes.Nh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.PAGE,
				SelectorTypes.PAGE);
		builder.addTagToElement(parentMenu, DefaultLocationTag.UO,
				SelectorTypes.hh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.ALERT,
				SelectorTypes.ALERT);
		builder.addTagToElement(parentMenu, DefaultLocationTag.ALARM,
				SelectorTypes.ALARM);
		builder.addTagToElement(parentMenu, DefaultLocationTag.Ut,
				SelectorTypes.Ph);
		builder.addTagToElement(parentMenu, DefaultLocationTag.QUOTE,
				SelectorTypes.QUOTE);
		builder.addTagToElement(parentMenu, DefaultLocationTag.TRADE,
				SelectorTypes.TRADE);
		builder.addTagToElement(parentMenu, DefaultLocationTag.FK,
				SelectorTypes.Kg);
		builder.addTagToElement(parentMenu, DefaultLocationTag.eO,
				SelectorTypes.Wb);
		builder.addTagToElement(parentMenu, DefaultLocationTag.ds,
				SelectorTypes.Lc);
		builder.addTagToElement(parentMenu, DefaultLocationTag.O2,
				SelectorTypes.Xh);

		builder.addTagToElement(parentMenu, DefaultLocationTag.IX,
				SelectorTypes.Jd);

		if (isSub) {
			// Cleanup is registered only for the submenu, together with the selection holder.
			builder.registerCleanup(parentMenu, selectionProvider);
		}

	}
}
