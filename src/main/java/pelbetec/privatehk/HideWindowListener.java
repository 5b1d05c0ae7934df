/*
 * Hides the news dialog and leaves its confirmed flag as it was.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {
	private final NewsSourceDialog w;
	HideWindowListener(NewsSourceDialog news) {
		w = news;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		w.setVisible(false);
	}
}
