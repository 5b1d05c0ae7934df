/*
 * Schedules a StartTask for the selected contract on ThreadMonitor 5000 ms from now and returns at
 * once. With no selection it only logs a message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import obtator.jutils.thread.ThreadMonitor;

import jutils.Log;

/**
 * Hotkey action that pushes simulated deep quotes for the selected contract 5 seconds from now.
 */
class DelayedTopDataQuotesAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    DelayedTopDataQuotesAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	Instrument2 instrument = context.getSelection().getSelectedInstrument();
	if (instrument == null) {
	    Log.info("select ec");
	    return;
	}
	// The contract is looked up when the key is pressed and passed in, not looked up when the task
	// runs.
	ThreadMonitor.schedule(5000, new StartTask(this, instrument));
    }
}
