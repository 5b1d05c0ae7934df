/*
 * Hides the row popup menu before asking its row editor to delete rows.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRowsListener implements ActionListener {
	final RowPopupMenu menu;

	DeleteRowsListener(RowPopupMenu menu) {
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e) {
		this.menu.hidePopup();
		this.menu.getRowEditor().onDeleteRows();
	}
}
