/*
 * Reports an error titled Simulation Error through Log.error, passing a new exception that carries
 * the same message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jutils.Log;

class SimulatedErrorAction extends PrivateHotkeyAction {
	SimulatedErrorAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        Log.error( "Simulation Error", new Exception( "Simulation Error"));
	}
}
