package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the bound column when the delete item is chosen.
 */
class DeleteColumnListener implements ActionListener {
	final DeleteColumnMenuItem item;

	DeleteColumnListener(DeleteColumnMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// The delete logic stays in DeleteColumnMenuItem; this only forwards the click.
		DeleteColumnMenuItem.delete(item);
	}
}
