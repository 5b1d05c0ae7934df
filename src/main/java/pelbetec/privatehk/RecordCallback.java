/*
 * Row listener that passes each instrument row, with the stored client context and symbol, to the
 * owning action's news-for-source step.
 */
package pelbetec.privatehk;

import jclient.ClientContext;
import jclient.Instrument2;

import trader.common.data.RowListener;

class RecordCallback implements RowListener {
	private final ClientContext listener;
	private final String symbol;
	private final NewsSourceTickAction owner;
	RecordCallback(NewsSourceTickAction t, ClientContext cl, String symb) {
		owner = t;
		listener = cl;
		symbol = symb;
	}
	@Override
	public void onRow(Instrument2 inst) {
		NewsSourceTickAction.sendNewsForSourceOf( owner, listener, inst, symbol);
	}
}
