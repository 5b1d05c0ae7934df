/*
 * Action handler that wipes everything written so far to the owning panel's output area by setting
 * its text to an empty string.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearTextListener implements ActionListener {
	private final SimulationMgr mgr;
	private final PrivateHotkeyPanel owner;
	ClearTextListener(PrivateHotkeyPanel t, SimulationMgr tr) {
		owner = t;
		mgr = tr;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PrivateHotkeyPanel.getOutputArea( owner).setText( "");
	}
}
