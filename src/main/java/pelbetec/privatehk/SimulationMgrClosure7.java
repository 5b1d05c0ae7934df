package pelbetec.privatehk;

import java.awt.Component;

import jclient.ObserverType;
import jclient.ObserverScope;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.LendingInfo;
import jclient.MarketDataRecord;

import pelbetec.selection.SelectionHelper;

import jutils.Log;

class SimulationMgrClosure7 extends PrivateHotkeyAction {
    final SimulationMgr parent;

    SimulationMgrClosure7(SimulationMgr paramSimulationMgr, String paramString) {
	super(paramString);
	this.parent = paramSimulationMgr;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	Instrument2 localInstrument2 = SelectionHelper.getSelectedInstrument(paramComponent);
	MarketDataRecord localMarketData = localInstrument2.getMarketData();

	LendingInfo locals = localMarketData.getLendingInfo();

	double d;
	Object localObject = locals;
	if (!bool) {
	    if (Log.isUnsetPrice(((LendingInfo) localObject).getRate())) {
		d = 1.0D;
	    } else {
		localObject = locals;
		d = ((LendingInfo) localObject).getRate();
	    }
	} else
	    d = ((LendingInfo) localObject).getRate();
	d += 1.0D;
	locals.setRate(d);

	int i = Log.isUnsetSize(locals.getQuantity()) ? 1 : 0;
	if (!bool) {
	    if (i != 0) {
		i = 100000;
	    } else {
		i = locals.getQuantity() + 100000;
	    }
	} else
	    i += 100000;

	locals.setQuantity(i);

	i = Log.isUnsetSize(localMarketData.getShortableShares()) ? 1 : 0;
	if (!bool) {
	    if (i != 0) {
		i = 1000;
	    } else {
		i = localMarketData.getShortableShares() + 1000;
	    }
	} else
	    i += 1000;

	// above 5000 the shares become unlimited
	if (i > 5000)
	    i = Integer.MAX_VALUE;
	if (!bool) {
	    localMarketData.setShortableShares(i);
	    localMarketData.notifyObservers(ObserverScope.ALL,
		    ObserverType.ALL);
	}
    }
}
