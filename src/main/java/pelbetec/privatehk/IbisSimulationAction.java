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
    public void execute(  ClientContext paramTwsContext, Component paramComponent) {
		// Simulation runs only when the IBIS permission is granted; otherwise the refusal is just
		// logged.
		if (!paramTwsContext.getPermissions().isIbisAllowed()) {
			Log.info("IBIS feature is not allowed");
			return;
		}
		paramTwsContext.getIbisManager().simulate();
	}
}
