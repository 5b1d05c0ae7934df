/*
 * Forwards a menu action to ClearPopup.clear, doing nothing while the popup has no target.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearListener implements ActionListener {
	final ClearPopup popup;

	ClearListener(ClearPopup popup) {
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		if (ClearPopup.getTarget(this.popup) == null) {
			return;
		}
		ClearPopup.clear(this.popup);
	}
}
