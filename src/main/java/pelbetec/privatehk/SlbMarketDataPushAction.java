package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceSnapshot;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class SlbMarketDataPushAction extends PrivateHotkeyAction {
    final SimulationMgr parent;
    private int m_counter = -1;

    SlbMarketDataPushAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext paramClientContext, Component paramComponent) {
	boolean bool = PrivateHotkeyAction.enabled;
	ClientContext localClientContext = ClientContext.getInstance();

	if (!bool) {
	    if (!localClientContext.getSettings().isSimulationAllowed()) {
		Log.warn("slb market data push private hotkey is not allowed");
		return;
	    }
	    localClientContext = paramClientContext;
	}
	Instrument2 localInstrument2 = localClientContext.getSelection().getSelectedInstrument();
	if (!bool) {
	    if (localInstrument2 == null) {
		Log.info("select ec");
		return;
	    }
	    this.m_counter += 1;
	}
	// each press: initial values, step up, unchanged, step down, then start over
	if (!bool) {
	    if (this.m_counter == 0) {
		applyTestValues(localInstrument2);
		return;
	    }
	    if (this.m_counter == 1) {
		adjustValues(localInstrument2, 0.1D, 101);
		return;
	    }
	    if (this.m_counter == 2) {
		adjustValues(localInstrument2, 0.0D, 0);
		return;
	    }
	    if (this.m_counter == 3) {
		adjustValues(localInstrument2, -0.1D, -100);
		return;
	    }
	}
	this.m_counter = 0;
    }

    private void applyTestValues(Instrument2 paramInstrument2) {
	MarketDataRecord localMarketData = paramInstrument2.getMarketData();
	localMarketData.setBidPrice(1.1D);
	localMarketData.setAskPrice(2.2D);
	localMarketData.setBidSize(101);
	localMarketData.setAskSize(201);

	localMarketData.setLastPrice(1.2D);
	localMarketData.setLastSize(75);

	localMarketData.setBorrowRate(0.1D);
	localMarketData.setBorrowSize(102);
	localMarketData.setLendRate(0.2D);
	localMarketData.setLendSize(202);
	localMarketData.setFeeRate(0.15D);
	localMarketData.setShortableShares(300);
	localMarketData.fireUpdate();
    }

    private void adjustValues(Instrument2 paramInstrument2, double paramDouble,
	    int paramInt) {
	MarketDataRecord localMarketData = paramInstrument2.getMarketData();
	Object localObject = localMarketData;
	if (!PrivateHotkeyAction.enabled) {
	    // nothing set yet: start from the initial test values
	    if (((MarketDataRecord) localObject).getBorrowRate() == Double.MAX_VALUE) {
		applyTestValues(paramInstrument2);
		return;
	    }
	    copyPrices(paramInstrument2);

	    localMarketData.setBidPrice(localMarketData.getBidPrice() + paramDouble);
	    localMarketData.setAskPrice(localMarketData.getAskPrice() + paramDouble);

	    localMarketData.setBidSize(localMarketData.getBidSize() + paramInt);
	    localMarketData.setAskSize(localMarketData.getAskSize() + paramInt);

	    localMarketData.setLastPrice(localMarketData.getLastPrice() + paramDouble);
	    localMarketData.setLastSize(localMarketData.getLastSize() + paramInt);

	    localMarketData.setBorrowRate(localMarketData.getBorrowRate() + paramDouble);
	    localMarketData.setBorrowSize(localMarketData.getBorrowSize() + paramInt);

	    localMarketData.setLendRate(localMarketData.getLendRate() + paramDouble);
	    localMarketData.setLendSize(localMarketData.getLendSize() + paramInt);

	    localMarketData.setFeeRate(localMarketData.getFeeRate() + paramDouble);
	    localMarketData.setShortableShares(localMarketData.getShortableShares() + paramInt);
	    localObject = localMarketData;
	}
	((MarketDataRecord) localObject).fireUpdate();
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
