package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Hotkey action that pushes simulated deep quotes for the selected contract now.
 */
class TopDataQuotesAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    TopDataQuotesAction(SimulationMgr parent, String description) {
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
	SimulationMgr.simulateDeepData(localInstrument2);
    }
}
