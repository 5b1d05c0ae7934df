package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the column configuration when the configure item is chosen.
 */
class ConfigureColumnListener implements ActionListener {
	final ConfigureColumnMenuItem item;

	ConfigureColumnListener(ConfigureColumnMenuItem item) {
		this.item = item;
	}

	public void actionPerformed(ActionEvent e) {
		// The configure logic stays in ConfigureColumnMenuItem; this only forwards the click.
		ConfigureColumnMenuItem.configure(item);
	}
}
