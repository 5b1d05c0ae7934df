/*
 * Sets the news dialog's confirmed flag before hiding it, so the flag is already true when the
 * dialog disappears.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowAndMarkListener implements ActionListener {
	private final NewsSourceDialog w;
	HideWindowAndMarkListener(NewsSourceDialog news) {
		w = news;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		NewsSourceDialog.setConfirmed(w, true);
		w.setVisible(false);
	}
}
