/*
 * Action handler that reapplies the owning panel's current filter without changing the filter
 * text.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
	private final PrivateHotkeyPanel owner;
	RefreshListener(PrivateHotkeyPanel t) {
		owner = t;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PrivateHotkeyPanel.invokeApplyFilter( owner);
	}
}
