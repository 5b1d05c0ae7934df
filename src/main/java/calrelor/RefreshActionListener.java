/*
 * Passes a Refresh click to the control panel's server control; for the gateway controller, that
 * logs the connection status.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final ControlPanel panel;
	RefreshActionListener(ControlPanel p) {
		this.panel = p;
	}

	public void actionPerformed(ActionEvent ev) {
		ServerControl serverControl = ControlPanel.serverControl(panel);
		// With no server control attached, the click is ignored.
		if ( serverControl == null) return;
		serverControl.refresh();
	}
}
