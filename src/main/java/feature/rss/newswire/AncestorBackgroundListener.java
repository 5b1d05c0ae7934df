/*
 * When the newswire panel joins a hierarchy whose client frame is not the main client frame, sets
 * its news panel's background from the theme.
 */
package feature.rss.newswire;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import jclient.ClientFrame;

import veldaren.plaf.ColorTheme;

class AncestorBackgroundListener implements AncestorListener {
	AncestorBackgroundListener(NewswirePanel panel) {
		this.panel = panel;
	}

	public void ancestorAdded(AncestorEvent event) {
		// Dark mode uses the theme background; otherwise the look-and-feel key
		// NewsPanel.background.
		if (SwingUtilities.getAncestorOfClass(ClientFrame.class, panel) != NewswirePanel.getClientStatic().getClientFrame())
			NewswirePanel.getNewsPanelOf(panel).setBackground(ColorTheme.getInstance().isDarkMode() ? ColorTheme.getInstance().getBackgroundColor() : UIManager.getColor("NewsPanel.background"));
	}

	public void ancestorMoved(AncestorEvent event) {
	}

	public void ancestorRemoved(AncestorEvent event) {
	}

	final NewswirePanel panel;
}
