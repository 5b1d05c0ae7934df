/*
 * On window closing, stores the newswire window's settings, then closes it.
 */
package feature.rss.newswire;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NewswireCloseListener extends WindowAdapter {
	NewswireCloseListener(NewswireWindow panel) {
		this.panel = panel;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		NewswireWindow.storeSettings(panel);
		NewswireWindow.closeWindow(panel);
	}

	final NewswireWindow panel;
}
