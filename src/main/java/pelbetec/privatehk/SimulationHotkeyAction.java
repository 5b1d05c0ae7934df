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
	/** the simulations, registered the first time they are shown */
	private SimulationMgr simulations;

	public SimulationHotkeyAction() {
		super(new Tag("Simulations")); //$NON-NLS-1$
	}

	@Override
	public void perform(ClientContext2 frame) {
		// Checked on every press, so a change in the settings applies without rebuilding the
		// simulations.
		if (!ClientContext.getInstance().getSettings().isSimulationAllowed()) {
			Log.info("Simulations are not allowed by the settings");
			return;
		}
		// Built and registered once, on the first allowed press, then reused.
		if (simulations == null) {
			simulations = new SimulationMgr();
			simulations.registerSimulations();
		}
		simulations.showDialog(frame);
	}
}
