package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new account picked in the account shares window's combo: its totals and positions are shown.
 */
class AccountChoiceListener implements ActionListener {
	final AccountSharesWindow window;

	AccountChoiceListener(AccountSharesWindow window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		// The event is not read; any action refreshes for the account chosen now.
		AccountSharesWindow.refreshSummaryOf(window);
	}
}
