package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the column configuration when the configure item is chosen.
 */
class ColumnMapping implements ActionListener {
	final ConfigureColumnMenuItem item;

	ColumnMapping(ConfigureColumnMenuItem item) {
		this.item = item;
	}

	/**
	 * Each choice of the item opens the configuration through that item.
	 */
	public void actionPerformed(ActionEvent e) {
		ConfigureColumnMenuItem.configure(item);
	}
}
