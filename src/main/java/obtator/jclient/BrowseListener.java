/*
 * Action listener that calls the login frame's browse handler on each event, ignoring the event's
 * details.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseListener implements ActionListener {
	final LoginFrame frame;

	BrowseListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onBrowse();
	}

}
