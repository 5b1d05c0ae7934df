/*
 * Button handler that forwards every action event to the owning panel's run-selected step, without
 * reading the event itself.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTriggerListener implements ActionListener {
	private final PrivateHotkeyPanel owner;
	ActionTriggerListener(PrivateHotkeyPanel t) {
		owner = t;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PrivateHotkeyPanel.invokeRunSelected( owner);
	}
}
