/*
 * Asks the IBIS manager to run its simulation, but only when the context's permissions allow the
 * IBIS feature; otherwise it just logs a message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class IbisSimulationAction extends PrivateHotkeyAction {
	final SimulationMgr parent;

	IbisSimulationAction(SimulationMgr parent, String description) {
		super(description);
		this.parent = parent;
	}

	@Override
    public void execute(  ClientContext context, Component component) {
		if (!context.getPermissions().isIbisAllowed()) {
			Log.info("IBIS feature is not allowed");
			return;
		}
		context.getIbisManager().simulate();
	}
}
