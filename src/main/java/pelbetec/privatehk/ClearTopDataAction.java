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
    public void perform(ClientContext context, Component component) {
	Instrument2 instrument = context.getSelection().getSelectedInstrument();
	// Without a selection only a log line is written; the target gets no message.
	if (instrument == null) {
	    Log.info("select ec");
	    return;
	}
	SimulationMgr.clearDepthData(instrument);
    }
}
