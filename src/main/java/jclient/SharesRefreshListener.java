package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The account shares window's Refresh button: the selected account's positions are read again.
 */
class SharesRefreshListener implements ActionListener {
	final AccountSharesWindow window;

	SharesRefreshListener(AccountSharesWindow window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		// Acts on the account selected in the window this listener was made for.
		AccountSharesWindow.reloadSelectedOf(window);
	}
}
