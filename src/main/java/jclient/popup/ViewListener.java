/*
 * Shows, through the window manager's view manager, the view that ViewPopup.getView returns for
 * the popup this listener was built with.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientContext;

class ViewListener implements ActionListener {
	final ViewPopup popup;

	ViewListener(ViewPopup popup) {
		this.popup = popup;
	}

	public void actionPerformed(ActionEvent e) {
		ClientContext.getInstance().getWindowManager().getViewManager().showView(ViewPopup.getView(this.popup));
	}
}
