package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceSnapshot;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class NegativeLastPushAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    NegativeLastPushAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	ClientContext localClientContext = ClientContext.getInstance();

	if (!bool) {
	    if (!localClientContext.getSettings().isSimulationAllowed()) {
		Log.warn("-1 last and 0 last size push private hotkey is not allowed");
		return;
	    }
	    localClientContext = paramClientContext;
	}
	Instrument2 localInstrument2 = localClientContext.getSelection().getSelectedInstrument();
	Object localObject1 = localInstrument2;
	if (!bool) {
	    if (localInstrument2 == null) {
		Log.info("select ec");
		return;
	    }
	    localObject1 = localInstrument2;
	}
	MarketDataRecord localMarketData = ((Instrument2) localObject1).getMarketData();
	copyPrices(localInstrument2);
	localMarketData.setBidPrice(-1.0D);
	localMarketData.setAskPrice(-1.0D);
	localMarketData.setBidSize(0);
	localMarketData.setAskSize(0);
	localMarketData.setLastPrice(-1.0D);
	localMarketData.setLastSize(0);
	localMarketData.fireUpdate();
    }

    private void copyPrices(Instrument2 paramInstrument2) {
	MarketDataRecord localMarketData = paramInstrument2.getMarketData();
	PriceSnapshot localSnapshot = paramInstrument2.getPriceSnapshot();
	localSnapshot.setBidPrice(localMarketData.getBidPrice());
	localSnapshot.setAskPrice(localMarketData.getAskPrice());
	localSnapshot.setBidSize(localMarketData.getBidSize());
	localSnapshot.setAskSize(localMarketData.getAskSize());
	localSnapshot.setLastPrice(localMarketData.getLastPrice());
	localSnapshot.setLastSize(localMarketData.getLastSize());
	localSnapshot.setBorrowRate(localMarketData.getBorrowRate());
	localSnapshot.setBorrowSize(localMarketData.getBorrowSize());
	localSnapshot.setLendRate(localMarketData.getLendRate());
	localSnapshot.setLendSize(localMarketData.getLendSize());
    }
}
