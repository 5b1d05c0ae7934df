/*
 * Runs the client's login simulation through LoginSimulator, without using the context, component
 * or command.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import jclient.login.LoginSimulator;

class LoginSimulationAction extends PrivateHotkeyAction {
	LoginSimulationAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
	    LoginSimulator.simulate();
	}
}
