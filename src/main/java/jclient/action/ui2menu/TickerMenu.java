package jclient.action.ui2menu;

import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.PageCommand;

import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagMenu;

/**
 * The main window's Ticker menu: the first and second ticker commands of the page, and the
 * ticker command that resets the page's tickers to their order.
 */
public class TickerMenu extends TagMenu {
	private final ClientContext2 client;

	public TickerMenu(ClientContext2 client) {
		super(DefaultLocationTag.TICKER);
		this.client = client;
		add(new PrimaryTickerAction(this, DefaultLocationTag.FIRST_TICKER));
		add(new SecondaryTickerAction(this, DefaultLocationTag.SECOND_TICKER));
		addSeparator();
		// The reset item uses the menu's own tag, TICKER, as its label.
		add(new ResetTickerAction(this, DefaultLocationTag.TICKER));
	}

	static void selectPrimaryTicker(TickerMenu menu) {
		// Opens against the window the menu was made for, not the window in focus.
		PageCommand.FIRST_TICKER.open(menu.client);
	}

	static void selectSecondaryTicker(TickerMenu menu) {
		PageCommand.SECOND_TICKER.open(menu.client);
	}

	static void resetTicker(TickerMenu menu) {
		PageCommand.TICKER.open(menu.client);
	}

	/** Marks the feature as used, as the menus' selector listeners do. */
	static void trackSelection(TickerMenu menu, SelectionItem item) {
		// The item goes to the application-wide selector manager; the menu plays no part.
		ClientContext.getInstance().getSelectorManager().select(item);
	}
}
