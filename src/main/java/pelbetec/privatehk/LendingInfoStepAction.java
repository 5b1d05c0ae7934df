/*
 * Each press raises the selected instrument's lending rate by 1, its lending quantity by 100000
 * and its shortable shares by 1000, starting from fixed values when a field is unset, and then
 * notifies observers.
 */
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

class LendingInfoStepAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    LendingInfoStepAction(SimulationMgr parent, String description) {
	super(description);
	this.parent = parent;
    }

    @Override
    public void perform(ClientContext context, Component component) {
	boolean enabled = PrivateHotkeyAction.enabled;
	Instrument2 instrument = SelectionHelper.getSelectedInstrument(component);
	MarketDataRecord marketData = instrument.getMarketData();

	LendingInfo lending = marketData.getLendingInfo();

	double rate;
	Object info = lending;
	if (!enabled) {
	    // An unset rate starts at 1.0, so after the increment below the first press yields 2.0; a
	    // rate of 3.5 becomes 4.5.
	    if (Log.isUnsetPrice(((LendingInfo) info).getRate())) {
		rate = 1.0D;
	    } else {
		info = lending;
		rate = ((LendingInfo) info).getRate();
	    }
	} else
	    rate = ((LendingInfo) info).getRate();
	rate += 1.0D;
	lending.setRate(rate);

	// size first records whether the quantity is unset (1) or not (0), and is then replaced by the
	// new quantity: unset gives 100000, and 250000 gives 350000.
	int size = Log.isUnsetSize(lending.getQuantity()) ? 1 : 0;
	if (!enabled) {
	    if (size != 0) {
		size = 100000;
	    } else {
		size = lending.getQuantity() + 100000;
	    }
	} else
	    size += 100000;

	lending.setQuantity(size);

	size = Log.isUnsetSize(marketData.getShortableShares()) ? 1 : 0;
	if (!enabled) {
	    if (size != 0) {
		size = 1000;
	    } else {
		size = marketData.getShortableShares() + 1000;
	    }
	} else
	    size += 1000;

	// above 5000 the shares become unlimited
	if (size > 5000)
	    size = Integer.MAX_VALUE;
	if (!enabled) {
	    marketData.setShortableShares(size);
	    marketData.notifyObservers(ObserverScope.ALL,
		    ObserverType.ALL);
	}
    }
}
