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
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	if (paramClientContext.getSettings().isDelayedDataEnabled()) {
	    Instrument2 localInstrument2 = SelectionHelper.getSelectedInstrument(paramComponent);
	    label103: {
		if (!bool) {
		    if (localInstrument2 == null) {
			getTarget().print("select contract first");
			break label103;
		    }
		    paramClientContext.getDelayedDataMgr().requestDelayed(localInstrument2);
		}
		if (bool) {
		    getTarget().print("select contract first");
		}
	    }
	    if (!bool) {
		return;
	    }
	}
	getTarget().print("delayed data is disabled");
    }
}
