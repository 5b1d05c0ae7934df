package pelbetec.privatehk;

import optionmodel.PriceEvent;
import optionmodel.PriceListener;

class FrozenPriceListener implements PriceListener {
	private final SimulationMgrClosure18 owner;
	FrozenPriceListener(SimulationMgrClosure18 t) {
		owner = t;
	}

	@Override
	public void onPrice( PriceEvent inst) {
		// Writes every received price, with no filtering or deduplication.
		owner.getOutput().write("Underlynig frozen price:" + inst.getPrice());
	}
}
