/*
 * Closes the account shares window it was built for by disposing it when the button's action
 * fires.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The account shares window's Close button.
 */
class SharesCloseListener implements ActionListener {
	final AccountSharesWindow window;

	SharesCloseListener(AccountSharesWindow window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		window.dispose();
	}
}
