/*
 * Empties the owning panel's filter field and then reapplies the filter, so the list at once
 * reflects an empty filter text.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearLogListener implements ActionListener {

	private final SimulationMgr mgr;
	private final PrivateHotkeyPanel owner;
	ClearLogListener(PrivateHotkeyPanel t, SimulationMgr tr) {
		owner = t;
		mgr = tr;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PrivateHotkeyPanel.getFilterField( owner).setText( "");
		PrivateHotkeyPanel.invokeApplyFilter( owner);
	}
}
