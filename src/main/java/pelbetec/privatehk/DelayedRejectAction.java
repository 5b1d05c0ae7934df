/*
 * Hotkey action that, when delayed data is on in the settings, asks the delayed-data manager to
 * simulate a reject for the instrument selected in the component, using this action's command. It
 * then registers a ReconnectListener on that instrument's market data.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

class DelayedRejectAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    DelayedRejectAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	if (context.getSettings().isDelayedDataEnabled()) {
	    Instrument2 instrument = SelectionHelper.getSelectedInstrument(component);
	    ReconnectListener listener = new ReconnectListener(this, instrument);
	    Instrument2 selected = instrument;
	    label103: {
		if (!enabled) {
		    if (selected == null) {
			getTarget().print("select contract first");
			break label103;
		    }
		    getTarget().print("reject (delayed) for " + instrument.getDescription());
		    context.getDelayedDataMgr().simulateReject(instrument, getCommand());
		    selected = instrument;
		}
		selected.getMarketData().addListener(listener);
		if (enabled) {
		    getTarget().print("select contract first");
		}
	    }
	    // With the flag clear, every path in the block returns here, so the disabled message is
	    // printed only when the setting is off.
	    if (!enabled) {
		return;
	    }
	}
	getTarget().print("delayed data is disabled");
    }
}
