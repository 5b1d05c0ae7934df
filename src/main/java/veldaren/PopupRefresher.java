package veldaren;

import javax.swing.JPopupMenu;

/**
 * Lays a shown popup menu out again, so items shown or hidden in it take or give up their room.
 */
class PopupRefresher implements Runnable {
	final JPopupMenu popup;

	PopupRefresher(JPopupMenu popup) {
		this.popup = popup;
	}

	public void run() {
		// A hidden popup is skipped; the layout is redone only while it shows.
		if (popup.isVisible()) {
			popup.pack();
			popup.revalidate();
			popup.repaint();
		}
	}
}
