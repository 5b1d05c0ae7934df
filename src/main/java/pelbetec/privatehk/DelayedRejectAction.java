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
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	if (paramClientContext.getSettings().isDelayedDataEnabled()) {
	    Instrument2 localInstrument2 = SelectionHelper.getSelectedInstrument(paramComponent);
	    ReconnectListener localListener = new ReconnectListener(this, localInstrument2);
	    Instrument2 localObject = localInstrument2;
	    label103: {
		if (!bool) {
		    if (localObject == null) {
			getTarget().print("select contract first");
			break label103;
		    }
		    getTarget().print("reject (delayed) for " + localInstrument2.getDescription());
		    paramClientContext.getDelayedDataMgr().simulateReject(localInstrument2, getCommand());
		    localObject = localInstrument2;
		}
		localObject.getMarketData().addListener(localListener);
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
