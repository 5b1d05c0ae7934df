package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Hotkey action that clears the simulated deep quotes of the selected contract now.
 */
class ClearTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    ClearTopDataAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	Instrument2 localInstrument2 = paramClientContext.getSelection().getSelectedInstrument();
	if (localInstrument2 == null) {
	    Log.info("select ec");
	    return;
	}
	SimulationMgr.clearDepthData(localInstrument2);
    }
}
