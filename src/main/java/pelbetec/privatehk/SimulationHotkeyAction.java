package pelbetec.privatehk;

import jclient.ClientContext;
import jclient.ClientContext2;

import jutils.Log;

import pelbetec.HotkeyAction;

import trader.common.tag.Tag;

/**
 * The main window's key to the QA simulations (the private hotkeys): shows the simulation dialog
 * over the window, where the user's settings allow simulations.
 */
public class SimulationHotkeyAction extends HotkeyAction {
	private final SimulationMgr simulations = new SimulationMgr();

	public SimulationHotkeyAction() {
		super(new Tag("Simulations")); //$NON-NLS-1$
		simulations.registerSimulations();
	}

	@Override
	public void perform(ClientContext2 frame) {
		if (!ClientContext.getInstance().getSettings().isSimulationAllowed()) {
			Log.info("Simulations are not allowed by the settings");
			return;
		}
		simulations.showDialog(frame);
	}
}
