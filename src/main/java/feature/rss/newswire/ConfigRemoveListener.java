/*
 * When the watched window is closed, sends the REMOVE config action to the newswire panel.
 */
package feature.rss.newswire;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfigRemoveListener extends WindowAdapter {
	ConfigRemoveListener(NewswirePanel panel) {
		this.panel = panel;
	}

	@Override
	public void windowClosed(WindowEvent event) {
		NewswirePanel.dispatchActionFor(panel, NewswireConfigAction.REMOVE);
	}

	final NewswirePanel panel;
}
