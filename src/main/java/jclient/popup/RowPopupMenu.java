package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext2;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

/**
 * The context menu of a page's rows: inserts a row or deletes the selected rows through the main
 * window, which edits the rows of its current page; Quote Details shows the selected row's contract,
 * New Chart charts it; Market Depth opens its deep book, BookTrader its price ladder; Newswire its news, Show News Internally its feed headlines in the page's news browser, Fundamentals its company's reports; Option Trader its option chain; Set Alarm sets a price alert on it; Order Ticket opens the order ticket on it;
 * Buy and Sell add an order row under the selected ticker row, Transmit sends the selected order rows, and
 * What-If sends them as what-if orders, whose answers show in what-if dialogs; Positions closes the
 * selected row's position (long or short alone too) or the account's, and opens tickets on it.
 */
public class RowPopupMenu extends JPopupMenu {
	/**
	 * The main window whose current page supplies the selected rows for Transmit and What-If, and
	 * the parent of what-if error dialogs.
	 */
	private final ClientContext2 rowEditor;

	public RowPopupMenu(ClientContext2 rowEditor) {
		this.rowEditor = rowEditor;
		JMenuItem insert = add(new JMenuItem(DefaultLocationTag.INSERT_ROW.text()));
		// The row listeners are handed this menu rather than the window, and reach the window
		// through getRowEditor.
		insert.addActionListener(new InsertRowListener(this));
		JMenuItem delete = add(new JMenuItem(new Tag("Delete_Rows").text())); //$NON-NLS-1$
		delete.addActionListener(new DeleteRowsListener(this));
		// Each action item runs the action's single instance through the hotkey manager, so a
		// click and the action's hotkey take one path.
		JMenuItem quoteDetails = add(new JMenuItem(pelbetec.ShowQuoteDetailsAction.INSTANCE.getTag().text()));
		quoteDetails.addActionListener(e -> jclient.ClientContext.getInstance().getHotkeyManager()
				.execute(pelbetec.ShowQuoteDetailsAction.INSTANCE));
		add(new JMenuItem(pelbetec.NewChartAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.NewChartAction.INSTANCE));
		add(new JMenuItem(pelbetec.MarketDepthAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.MarketDepthAction.INSTANCE));
		add(new JMenuItem(pelbetec.ShowNewswireWindowAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.ShowNewswireWindowAction.INSTANCE));
		add(new JMenuItem(pelbetec.ShowNewsInternallyAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.ShowNewsInternallyAction.INSTANCE));
		add(new JMenuItem(pelbetec.ShowFundamentalsAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.ShowFundamentalsAction.INSTANCE));
		add(new JMenuItem(pelbetec.BookTraderAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.BookTraderAction.INSTANCE));
		add(new JMenuItem(pelbetec.OptionTraderAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.OptionTraderAction.INSTANCE));
		add(new JMenuItem(pelbetec.SetAlarmAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.SetAlarmAction.INSTANCE));
		// Separators split the items into three groups: row and contract items, then order items,
		// then Positions.
		addSeparator();
		add(new JMenuItem(pelbetec.DefaultBuyAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.DefaultBuyAction.INSTANCE));
		add(new JMenuItem(pelbetec.DefaultSellAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.DefaultSellAction.INSTANCE));
		// Transmit and What-If act on this menu's window directly instead of going through a
		// hotkey action.
		add(new JMenuItem(new Tag("Transmit").text())).addActionListener(e -> transmitSelectedOrders()); //$NON-NLS-1$
		add(new JMenuItem(pelbetec.OrderTicketAction.INSTANCE.getTag().text())).addActionListener(e -> jclient.ClientContext
				.getInstance().getHotkeyManager().execute(pelbetec.OrderTicketAction.INSTANCE));
		add(new JMenuItem(new Tag("Order_WhatIf_Order").text())).addActionListener(e -> previewSelectedOrders()); //$NON-NLS-1$
		addSeparator();
		// The Positions submenu is built for the trading page context.
		add(PopupMenuItems.buildPositionMenu(new veldaren.TaggedMenu(new Tag("Positions")), //$NON-NLS-1$
				jclient.ClientContext.getInstance().getHotkeyManager(), pelbetec.selection.Context.TRADING_PAGE));
	}

	/** Sends each selected order row of the current page that is not sent yet as a what-if order; the answer shows in a what-if dialog. */
	private void previewSelectedOrders() {
		// An empty selection sends nothing.
		jclient.Cell[] orders = rowEditor.getCurrentPage().getSelectedOrders();
		for (int i = 0; i < orders.length; i++) {
			// Rows in any other state have been sent already and are skipped, so repeating the
			// command does not send them again.
			if (orders[i].getState() == jfix.FixOrderState.NONE) {
				jclient.ClientContext.getInstance().getOrderManager().submitWhatIf(orders[i], orders[i], new trader.order.WhatIfListener() {
					// True asks the order manager for the what-if preview.
					public boolean isPreviewRequired() {
						return true;
					}

					public void onReady(jclient.Cell cell, jfix.WhatIfReport report) {
						// the order manager has shown the report
					}

					public void onError(jclient.Cell cell, jfix.WhatIfReport report, String errorMessage) {
						// The error is shown through invokeLater, since this callback may come off
						// the event thread.
						jutils.Log.invokeLater(() -> jutils.Log.showError(rowEditor, errorMessage));
					}
				});
			}
		}
	}

	/** Places each selected order row of the current page that is not sent yet. */
	private void transmitSelectedOrders() {
		jclient.Cell[] orders = rowEditor.getCurrentPage().getSelectedOrders();
		for (int i = 0; i < orders.length; i++) {
			// The same guard as What-If: only rows not yet sent are placed.
			if (orders[i].getState() == jfix.FixOrderState.NONE) {
				rowEditor.processCell(orders[i]);
			}
		}
	}

	void hidePopup() {
		setVisible(false);
	}

	ClientContext2 getRowEditor() {
		return rowEditor;
	}
}
