/*
 * Forwards any action event to the login frame's onShowAllFields handler, ignoring the event
 * contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllFieldsListener implements ActionListener {
	final LoginFrame frame;

	ShowAllFieldsListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onShowAllFields();
	}
}
