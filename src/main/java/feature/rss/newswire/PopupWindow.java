/*
 * Popup window for the newswire tooltip. On dispose it stops the current tooltip's hide timer, if
 * a tooltip instance exists, and removes the owner's global AWT listener.
 */
package feature.rss.newswire;

import java.awt.Toolkit;

import javax.swing.JWindow;

class PopupWindow extends JWindow {
	final NewswireTooltip owner;

	PopupWindow(NewswireTooltip owner) {
		this.owner = owner;
	}

	@Override
	public void dispose() {
		if (NewswireTooltip.getInstance() != null) {
			NewswireTooltip.getHideTimer(NewswireTooltip.getInstance()).stop();
		}

		Toolkit.getDefaultToolkit().removeAWTEventListener(NewswireTooltip.getListener(owner));
		super.dispose();
	}
}
