/*
 * Handles the login trigger: if credentials are missing, the frame reports that and login is
 * skipped; otherwise login starts only when the login button is enabled.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoginActionListener implements ActionListener {
	final LoginFrame frame;

	LoginActionListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean guard = LoginFrame.guard;
		boolean proceed = frame.hasMissingCredentials();
		if (!guard) {
			if (proceed) {
				frame.onMissingCredentials();
				return;
			}
			proceed = frame.getLoginButton().isEnabled();
		}
		if (!proceed) {
			return;
		}
		frame.onLogin();
	}
}
