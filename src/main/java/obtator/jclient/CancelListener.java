/*
 * Action listener that calls the login frame's cancel handler on each event, ignoring the event's
 * details.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
	final LoginFrame frame;

	CancelListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		frame.onCancel();
	}
}
