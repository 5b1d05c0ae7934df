/*
 * Forwards any action event to the login frame's region selection handler, ignoring the event
 * itself.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectRegionListener implements ActionListener {
	final LoginFrame frame;

	SelectRegionListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onSelectRegion();
	}
}
