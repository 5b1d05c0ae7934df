/*
 * Runs the login frame's alternate action on an action event, but only while the frame's alternate
 * button is enabled, unless LoginFrame.guard is set.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnabledActionListener implements ActionListener {
	final LoginFrame frame;

	EnabledActionListener(LoginFrame loginFrame) {
		frame = loginFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (LoginFrame.guard || LoginFrame.alternateButtonOf(frame).isEnabled()) {
			LoginFrame.runAlternateAction(frame);
		}
	}
}
