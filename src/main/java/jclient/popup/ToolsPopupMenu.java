/*
 * Contributes a tools group of trading-window actions to a table context menu. buildMenu adds algo
 * trader and blotter items only when allowed, followed by the fixed trader, depth and ticket
 * items; in financial-data mode these go straight into the context menu under a title item,
 * otherwise into a TaggedMenu submenu kept in a field. buildSelectorMenu then tags that submenu,
 * or the whole context menu when none exists, with selector types, while refresh does nothing.
 */
package jclient.popup;

import feature.algotrader.ShowAlgoTraderAction;

import javax.swing.MenuElement;

import jclient.ApplicationMode;
import jclient.ClientContext;
import jclient.Instrument2;

import pelbetec.BookTraderAction;
import pelbetec.HotkeyMgr;
import pelbetec.MarketDepthAction;
import pelbetec.OpenBlotterAction;
import pelbetec.OptionTraderAction;
import pelbetec.ScaleTraderAction;
import pelbetec.ShowIntegratedTicketAction;
import pelbetec.ShowSpreadTraderAction;

import veldaren.menu.TitledMenuItem;
import veldaren.TaggedMenu;

import feature.selector.ContextMenuBuilder;
import feature.selector.SelectionHolder;
import feature.selector.SelectorTypes;

import trader.common.tag.DefaultLocationTag;

/**
 * This class populates the specific Tools menu items into a {@link TaggedMenu}.
 *  
 */
public class ToolsPopupMenu implements MenuContributor {

	/**
	 * Null until buildMenu runs outside financial-data mode; buildSelectorMenu uses it to pick its
	 * container.
	 */
	private TaggedMenu menu;

	private static ClientContext getApplication() {
		return ClientContext.getInstance();
	}

	private static ApplicationMode getApplicationMode() {
		return getApplication().getApplicationMode();
	}

	
	public void buildMenu(TableContextMenu aMenu, HotkeyMgr hotkeyMgr) {

		MenuContainer parentMenu = aMenu;

		boolean isFinancialMode = getApplicationMode() == ApplicationMode.FINANCIAL_DATA;

		if (isFinancialMode) {
			// Without a submenu, a title item marks where the tools items begin in the flat menu.
			aMenu.add(TitledMenuItem.create(DefaultLocationTag.TOOLS_TITLE.getText()));
		} else {
			menu = new TaggedMenu(DefaultLocationTag.TOOLS_MENU);
			aMenu.add(menu);
			parentMenu = menu;
		}

		boolean algotradingAllowed = getApplication().isAlgoTraderAllowed();
		if (algotradingAllowed) {
			// The algo trader and blotter entries depend on permissions read at build time, and
			// refresh does not revisit them.
			parentMenu.add(ShowAlgoTraderAction.INSTANCE.createMenuItem(hotkeyMgr, DefaultLocationTag.ALGO_TRADER));
		}

		boolean mainTraderAllowed = getApplication().isBlotterAllowed();
		if (mainTraderAllowed) {
			parentMenu.add(OpenBlotterAction.INSTANCE.createMenuItem(hotkeyMgr));
		}

		parentMenu.add(BookTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(OptionTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ScaleTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ShowSpreadTraderAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(MarketDepthAction.INSTANCE.createMenuItem(hotkeyMgr));
		parentMenu.add(ShowIntegratedTicketAction.INSTANCE.createMenuItem(hotkeyMgr));
	}

	
	/**
	 * Nothing here changes with the instrument; items keep the state set at build time.
	 */
	public void refresh(TableContextMenu aMenu, Instrument2 instrument) {
	}

	
	public void buildSelectorMenu(TableContextMenu aMenu,
			ContextMenuBuilder builder,
			SelectionHolder selectionProvider) {
		
		boolean isSub = menu != null;
		
		MenuElement parentMenu = isSub ? menu : aMenu;
		if (isSub) {
			
			// A submenu already marked visited is not tagged twice.
			if (builder.markVisited(menu)) {
				return;
			}
		}
		// Each call pairs a location tag with a selector type on the chosen container.
		builder.addTagToElement(parentMenu, DefaultLocationTag.yL,
				SelectorTypes.Gh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.gM,
				SelectorTypes.Fh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.ah,
				SelectorTypes.Jh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.oM,
				SelectorTypes.Ih);
		builder.addTagToElement(parentMenu, DefaultLocationTag.vT,
				SelectorTypes.Hh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.ik,
				SelectorTypes.Kh);
		builder.addTagToElement(parentMenu, DefaultLocationTag.wL,
				SelectorTypes.k);
		builder.addTagToElement(parentMenu, DefaultLocationTag.OPTION_TRADER,
				SelectorTypes.OPTION_TRADER);
		builder.addTagToElement(parentMenu, DefaultLocationTag.xL,
				SelectorTypes.n);
		builder.addTagToElement(parentMenu, DefaultLocationTag.FK,
				SelectorTypes.Ib);

		builder.addTagToElement(parentMenu, DefaultLocationTag.SM,
				SelectorTypes.nc);

		
		if (isSub) {
			// Cleanup is registered only for the submenu, together with the given selection
			// holder.
			builder.registerCleanup(parentMenu, selectionProvider);
		}

	}
}
