/*
 * On each click, calls refresh on the object that permissionOf returns for the panel, looking it
 * up at click time.
 */
package feature.mdbuttons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
	final HmdsPermissionsBridgePanel panel;

	RefreshActionListener(HmdsPermissionsBridgePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		HmdsPermissionsBridgePanel.permissionOf(this.panel).refresh();
	}
}
