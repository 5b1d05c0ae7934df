/*
 * Passes the action's command string, which the panel sets from its params field, to the manager's
 * no-data-permissions simulation. Any exception is logged as a warning with its message and is not
 * rethrown.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

final class NoMdPermissionsAction extends PrivateHotkeyAction {
	final SimulationMgr outer;

	NoMdPermissionsAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}

	@Override
	public void perform(ClientContext context, Component parent) {
		try {
			this.outer.simulateNoDataPermissions(getCommand());
		}
		catch (Exception ex) {
			Log.warning("Simulation of 'No MD permissions' failed:" + ex.getMessage());
		}
	}
}
