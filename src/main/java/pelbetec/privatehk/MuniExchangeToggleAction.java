/*
 * Toggles the muni exchange through MuniExchange and prints the string that toggleExchange
 * returns.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class MuniExchangeToggleAction extends PrivateHotkeyAction {
	MuniExchangeToggleAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        console().println( feature.ctt.MuniExchange.toggleExchange());
	}
}
