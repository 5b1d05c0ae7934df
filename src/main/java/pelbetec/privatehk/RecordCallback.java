package pelbetec.privatehk;

import jclient.ClientContext;
import jclient.Instrument2;

import trader.common.data.RowListener;

class RecordCallback implements RowListener {
	private final ClientContext listener;
	private final String symbol;
	private final SimulationMgrClosure16 owner;
	RecordCallback(SimulationMgrClosure16 t, ClientContext cl, String symb) {
		owner = t;
		listener = cl;
		symbol = symb;
	}
	@Override
	public void onRow(Instrument2 inst) {
		// Passes the row's instrument along with the symbol fixed at construction.
		SimulationMgrClosure16.sendNewsForSourceOf( owner, listener, inst, symbol);
	}
}
