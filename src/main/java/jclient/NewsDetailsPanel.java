package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new account picked in the account shares window's combo: its totals and positions are shown.
 */
class NewsDetailsPanel implements ActionListener {
	final AccountSharesWindow window;

	NewsDetailsPanel(AccountSharesWindow window) {
		this.window = window;
	}

	/**
	 * Any action event refreshes; the event itself is not read.
	 */
	public void actionPerformed(ActionEvent e) {
		AccountSharesWindow.refreshSummaryOf(window);
	}
}
