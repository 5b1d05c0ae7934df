/*
 * Row listener that writes two lines per instrument to the owning action's output: its extended
 * contract, then the record's current tick type and the tick itself.
 */
package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.record.Tick;

import trader.common.data.RowListener;

class TickLogger implements RowListener {
	private final AdvNowTickDumpAction owner;
	TickLogger(AdvNowTickDumpAction t0) {
		owner = t0;
	}
	@Override
	public void onRow( Instrument2 in) {
		owner.getOutput().write("EC:" + in.getExtendedContract());
		Tick tick;
		tick = in.getRecord().getTick();
		owner.getOutput().write("Tick:" + tick.getType() + " using: " + tick);
	}
}
