package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The account shares window's Close button.
 */
class ColumnMapping implements ActionListener {
	final AccountSharesWindow window;

	ColumnMapping(AccountSharesWindow window) {
		this.window = window;
	}

	public void actionPerformed(ActionEvent e) {
		// Closing only disposes the window; nothing is saved first.
		window.dispose();
	}
}
