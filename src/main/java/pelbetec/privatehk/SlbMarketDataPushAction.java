/*
 * Steps the selected instrument's securities lending and top-of-book fields through a cycle, one
 * step per press, counted in m_counter. The first press sets fixed test values; later presses add
 * a price and size step through adjustValues, which first saves the current values into the price
 * snapshot. Presses are refused when the global ClientContext does not allow simulation or nothing
 * is selected, and those presses do not advance the counter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceSnapshot;
import jclient.ClientContext;
import jclient.MarketDataRecord;

import jutils.Log;

class SlbMarketDataPushAction extends PrivateHotkeyAction {
    final SimulationMgr parent;
    /**
     * Starts at -1, so the first counted press raises it to 0 and applies the test values.
     */
    private int m_counter = -1;

    SlbMarketDataPushAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	ClientContext activeContext = ClientContext.getInstance();

	if (!enabled) {
	    if (!activeContext.getSettings().isSimulationAllowed()) {
		Log.warn("slb market data push private hotkey is not allowed");
		return;
	    }
	    activeContext = context;
	}
	Instrument2 instrument = activeContext.getSelection().getSelectedInstrument();
	if (!enabled) {
	    if (instrument == null) {
		Log.info("select ec");
		return;
	    }
	    this.m_counter += 1;
	}
	// each press: initial values, step up, unchanged, step down, then start over
	if (!enabled) {
	    if (this.m_counter == 0) {
		applyTestValues(instrument);
		return;
	    }
	    if (this.m_counter == 1) {
		adjustValues(instrument, 0.1D, 101);
		return;
	    }
	    if (this.m_counter == 2) {
		adjustValues(instrument, 0.0D, 0);
		return;
	    }
	    if (this.m_counter == 3) {
		adjustValues(instrument, -0.1D, -100);
		return;
	    }
	}
	// A press that reaches 4 only resets the counter, with no update; the next press counts 1 and
	// steps up, so the test values are not reapplied. Sizes gain 1 per cycle: bid size 101 becomes
	// 202, stays 202, then drops to 102.
	this.m_counter = 0;
    }

    /**
     * Sets fixed values for every field that adjustValues steps and fires one update.
     */
    private void applyTestValues(Instrument2 instrument) {
	MarketDataRecord marketData = instrument.getMarketData();
	marketData.setBidPrice(1.1D);
	marketData.setAskPrice(2.2D);
	marketData.setBidSize(101);
	marketData.setAskSize(201);

	marketData.setLastPrice(1.2D);
	marketData.setLastSize(75);

	marketData.setBorrowRate(0.1D);
	marketData.setBorrowSize(102);
	marketData.setLendRate(0.2D);
	marketData.setLendSize(202);
	marketData.setFeeRate(0.15D);
	marketData.setShortableShares(300);
	marketData.fireUpdate();
    }

    private void adjustValues(Instrument2 instrument, double priceStep,
	    int sizeStep) {
	MarketDataRecord marketData = instrument.getMarketData();
	Object record = marketData;
	if (!PrivateHotkeyAction.enabled) {
	    // nothing set yet: start from the initial test values
	    if (((MarketDataRecord) record).getBorrowRate() == Double.MAX_VALUE) {
		applyTestValues(instrument);
		return;
	    }
	    // The snapshot is taken before the steps are added, so it holds the values from the
	    // previous press.
	    copyPrices(instrument);

	    marketData.setBidPrice(marketData.getBidPrice() + priceStep);
	    marketData.setAskPrice(marketData.getAskPrice() + priceStep);

	    marketData.setBidSize(marketData.getBidSize() + sizeStep);
	    marketData.setAskSize(marketData.getAskSize() + sizeStep);

	    marketData.setLastPrice(marketData.getLastPrice() + priceStep);
	    marketData.setLastSize(marketData.getLastSize() + sizeStep);

	    marketData.setBorrowRate(marketData.getBorrowRate() + priceStep);
	    marketData.setBorrowSize(marketData.getBorrowSize() + sizeStep);

	    marketData.setLendRate(marketData.getLendRate() + priceStep);
	    marketData.setLendSize(marketData.getLendSize() + sizeStep);

	    marketData.setFeeRate(marketData.getFeeRate() + priceStep);
	    marketData.setShortableShares(marketData.getShortableShares() + sizeStep);
	    record = marketData;
	}
	((MarketDataRecord) record).fireUpdate();
    }

    /**
     * Copies prices, sizes and borrow and lend values; fee rate and shortable shares stay out of
     * the snapshot, though adjustValues changes them too.
     */
    private void copyPrices(Instrument2 instrument) {
	MarketDataRecord marketData = instrument.getMarketData();
	PriceSnapshot snapshot = instrument.getPriceSnapshot();
	snapshot.setBidPrice(marketData.getBidPrice());
	snapshot.setAskPrice(marketData.getAskPrice());
	snapshot.setBidSize(marketData.getBidSize());
	snapshot.setAskSize(marketData.getAskSize());
	snapshot.setLastPrice(marketData.getLastPrice());
	snapshot.setLastSize(marketData.getLastSize());
	snapshot.setBorrowRate(marketData.getBorrowRate());
	snapshot.setBorrowSize(marketData.getBorrowSize());
	snapshot.setLendRate(marketData.getLendRate());
	snapshot.setLendSize(marketData.getLendSize());
    }
}
