package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class RandomTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    RandomTopDataAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	Instrument2 localInstrument2 = paramClientContext.getSelection().getSelectedInstrument();
	Object localObject = localInstrument2;
	if (!bool) {
	    if (localInstrument2 == null) {
		Log.info("select ec");
		return;
	    }
	    localObject = localInstrument2;
	}
	MarketDataRecord localMarketData = ((Instrument2) localObject).getMarketData();
	localMarketData.setBidPrice(4.0D + Math.random() * 0.1D);
	localMarketData.setAskPrice(4.0D + Math.random() * 0.1D);
	localMarketData.setBidSize(100);
	localMarketData.setAskSize(100);

	localMarketData.setLastPrice(4.074D);
	localMarketData.setLastSize(100);

	localMarketData.fireUpdate();
    }
}
