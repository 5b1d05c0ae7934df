package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Hotkey action that halts the selected contract's trading, or resumes it when halted.
 */
class HaltResumeAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    HaltResumeAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	Instrument2 instrument = context.getSelection().getSelectedInstrument();
	// With no selection, only a log line is written and no task runs.
	if (instrument == null) {
	    Log.info("select ec");
	    return;
	}
	// run is called directly, so the toggle happens on the calling thread.
	new HaltToggleTask(this, instrument).run();
    }
}
