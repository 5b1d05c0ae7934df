/*
 * Gathers static helpers that assemble shared popup content. buildPositionMenu fills a given
 * TaggedMenu with close, ticket, lending and portfolio actions chosen by application permissions
 * and page context, then sets enabled states; buildTradeMenu adds action buttons to a
 * PopupButtonBar, the trading ones only when the context and mode allow; createMenuItem wires a
 * SelectorMenuAction onto an existing item. Each helper reads the singleton ClientContext at call
 * time, so its result follows the permissions current at that moment.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jclient.ClientContext;
import jclient.action.SelectorMenuAction;

import pelbetec.CloseAllPositionsAction;
import pelbetec.CloseLongFAPositionAction;
import pelbetec.ClosePortionPositionsAction;
import pelbetec.ClosePositionAction;
import pelbetec.CloseShortFAPositionAction;
import pelbetec.CreateTicketAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.NewChartAction;
import pelbetec.OptionTraderAction;
import pelbetec.OrderTicketAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowNewswireWindowAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.selection.Context;

import veldaren.TaggedMenu;

import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import trader.alert.action.ShowOrNewAlertHotkey;
import trader.common.Resources;

/**
 * This class composes and returns some commonly used popup menu
 * items;
 * <p>
 */
public final class PopupMenuItems {

	private PopupMenuItems() {
	}

	public static TaggedMenu buildPositionMenu(
			TaggedMenu tag, HotkeyMgr hotkeyMgr,
			Context ctx) {

		
		// The two close items are kept in locals so their enabled state can be set after the menu
		// is assembled.
		JMenuItem closeFA = CloseLongFAPositionAction.INSTANCE.createMenuItem(hotkeyMgr);
		JMenuItem closeShortFA = CloseShortFAPositionAction.INSTANCE
				.createMenuItem(hotkeyMgr);

		
		
		tag.add(closeFA);
		tag.add(closeShortFA);

		
		tag.add(ClosePositionAction.INSTANCE.createMenuItem(hotkeyMgr));

		boolean allowCoverFA = getApplication().isBlotterAllowed();
		if (allowCoverFA) {
			// Two ticket items, created with the characters '1' and '2', are added only when the
			// blotter is allowed.
			tag.add(CreateTicketAction.createMenuItem(hotkeyMgr, '1'));
			tag.add(CreateTicketAction.createMenuItem(hotkeyMgr, '2'));
		}

		boolean isShort = getApplication().isSecuritiesLendingAllowed();

		if (isShort) {
			// A separator precedes each optional group so it stands apart from the items above.
			tag.addSeparator();
			tag.add(PreBorrowSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
			tag.add(LoanSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
			tag.add(ReturnSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
			tag.add(RecallSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
			tag.add(RerateAction.INSTANCE.createMenuItem(hotkeyMgr));
		}
		boolean isMutilAccountFAModel = ctx.isPortfolioPage();
		if (isMutilAccountFAModel) {
			tag.addSeparator();
			tag.add(CloseAllPositionsAction.INSTANCE.createMenuItem(hotkeyMgr));
			tag.add(ClosePortionPositionsAction.INSTANCE.createMenuItem(hotkeyMgr));
		}

		tag.add(OrderTicketAction.INSTANCE.createMenuItem(hotkeyMgr));
		// the whole menu is disabled on the pending page and for penny options
		boolean isInPendingPage = ctx.isPendingPage();
		boolean usual = !isInPendingPage && !ctx.isPennyOption();
		// For example, on a pending page usual is false and the whole tag is disabled, whatever
		// the read-only state applied below.
		tag.setEnabled(usual);

		boolean canShort = !getApplication().isReadOnly();
		// In read-only mode both close items are disabled, even when the menu itself is enabled.
		closeFA.setEnabled(canShort);
		boolean canCover = !getApplication().isReadOnly();
		closeShortFA.setEnabled(canCover);

		return tag;
	}

	
	public static JMenuItem createMenuItem(JMenuItem item,
			SelectionItem component) {

		// The listener is added to the caller's item, which is returned as is; calling this twice
		// on one item adds two listeners.
		item.addActionListener(new SelectorMenuAction(getApplication(),
				component));

		return item;
	}

	private static ClientContext getApplication() {
		return ClientContext.getInstance();
	}

	
	public static void buildTradeMenu(PopupButtonBar popupMenu,
			HotkeyMgr keyMgr, Context ctx) {

		// A null context leaves out the trading buttons, but the rest of the bar is still built.
		boolean show = ctx != null
				&& ctx.canShowTradeMenu()
				&& getApplication().getApplicationMode().allowsTradingAction();

		if (show) {

			// toButton gets false for the four trading buttons and true for every button added
			// after them.
			popupMenu.addButton(DefaultBuyAction.INSTANCE.createAction(keyMgr).toButton(
					Resources.BUY, false));
			popupMenu.addButton(DefaultSellAction.INSTANCE.createAction(keyMgr).toButton(
					Resources.SELL, false));

			popupMenu.addButton(ClosePositionAction.CloseLongPositionAction.INSTANCE
					.createAction(keyMgr).toButton(Resources.CLOSE_LONG, false));
			popupMenu.addButton(ClosePositionAction.CloseShortPositionAction.INSTANCE
					.createAction(keyMgr).toButton(Resources.CLOSE_SHORT, false));
		}

		popupMenu.addButton(ShowQuoteDetailsAction.INSTANCE.createAction(keyMgr)
				.toButton(Resources.QUOTE_DETAILS, true));

		// From here most buttons are passed a SelectorTypes value along with the button; the
		// trading ones and quote details are not.
		popupMenu
				.addButton(NewChartAction.INSTANCE.createAction(keyMgr)
						.toButton(Resources.NEW_CHART, true),
						SelectorTypes.NEW_CHART);

		popupMenu
				.addButton(ShowNewswireWindowAction.INSTANCE.createAction(keyMgr)
						.toButton(Resources.NEWSWIRE, true),
						SelectorTypes.NEWSWIRE);
		popupMenu
				.addButton(ShowFundamentalsAction.INSTANCE.createAction(keyMgr).toButton(
						Resources.FUNDAMENTALS, true),
						SelectorTypes.FUNDAMENTALS);
		popupMenu.addButton(TimeAndSalesAction.INSTANCE.createAction(keyMgr).toButton(Resources.TIME_AND_SALES, true),
				SelectorTypes.TIME_AND_SALES);

		if (ctx != null && ctx.canShowOptionTrader()) {
			popupMenu.addButton(OptionTraderAction.INSTANCE.createAction(keyMgr).toButton(
					Resources.OPTION_TRADER, true),
					SelectorTypes.OPTION_TRADER);
		}

		// The alert button is wrapped in a PopupActionButton that also receives the bar itself.
		PopupActionButton alarmButton = new PopupActionButton(
				ShowOrNewAlertHotkey.INSTANCE.createAction(keyMgr), popupMenu, Resources.ALERT);
		popupMenu.addButton(alarmButton);

	}

}
