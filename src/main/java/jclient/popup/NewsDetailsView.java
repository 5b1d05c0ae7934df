package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the bound column when the delete item is chosen.
 */
class NewsDetailsView implements ActionListener {
	final DeleteColumnMenuItem item;

	NewsDetailsView(DeleteColumnMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// The item holds the bound column; its delete does the work.
		DeleteColumnMenuItem.delete(item);
	}
}
