package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import obtator.jutils.thread.ThreadMonitor;

import jutils.Log;

/**
 * Hotkey action that clears the simulated deep quotes of the selected contract 5 seconds from now.
 */
class DelayedClearTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    DelayedClearTopDataAction(SimulationMgr parent, String description) {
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
	ThreadMonitor.schedule(5000, new StopTask(this, localInstrument2));
    }
}
