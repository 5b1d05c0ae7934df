/*
 * Price listener that writes every underlying frozen price it receives to the owning action's
 * output, one line per event.
 */
package pelbetec.privatehk;

import optionmodel.PriceEvent;
import optionmodel.PriceListener;

class FrozenPriceListener implements PriceListener {
	private final FrozenTopRequestAction owner;
	FrozenPriceListener(FrozenTopRequestAction t) {
		owner = t;
	}

	@Override
	public void onPrice( PriceEvent inst) {
		owner.getOutput().write("Underlynig frozen price:" + inst.getPrice());
	}
}
