/*
 * Hides the row popup menu, then asks its row editor to insert a row.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertRowListener implements ActionListener {
	final RowPopupMenu menu;

	InsertRowListener(RowPopupMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		this.menu.hidePopup();
		this.menu.getRowEditor().onInsertRow();
	}
}
