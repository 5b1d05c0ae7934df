/*
 * Hotkey action that, when delayed data is on in the settings, asks the delayed-data manager for
 * delayed data on the instrument selected in the component; with no selection it prints a hint,
 * and with the setting off it prints that delayed data is disabled.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

class DelayedRequestAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    DelayedRequestAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	if (context.getSettings().isDelayedDataEnabled()) {
	    Instrument2 instrument = SelectionHelper.getSelectedInstrument(component);
	    label103: {
		if (!enabled) {
		    if (instrument == null) {
			getTarget().print("select contract first");
			break label103;
		    }
		    context.getDelayedDataMgr().requestDelayed(instrument);
		}
		if (enabled) {
		    getTarget().print("select contract first");
		}
	    }
	    if (!enabled) {
		return;
	    }
	}
	getTarget().print("delayed data is disabled");
    }
}
