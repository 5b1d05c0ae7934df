package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

/**
 * Hotkey action printing the result of toggling the muni exchange.
 */
class SimulationMgr$46 extends PrivateHotkeyAction {
	SimulationMgr$46(SimulationMgr this$0, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        console().println( feature.ctt.MuniExchange.toggleExchange());
	}
}
