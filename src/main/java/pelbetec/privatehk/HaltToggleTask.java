/*
 * Flips the instrument record's halted flag, passing 0 when it was halted and 1 when not, logs the
 * new value, then fires a change so listeners see it.
 */
package pelbetec.privatehk;

import jclient.Instrument2;
import jclient.MarketRecord;

class HaltToggleTask implements Runnable {
	private final Instrument2 client;
	private final HaltResumeAction owner;
	HaltToggleTask(HaltResumeAction t, Instrument2 c) {
		owner = t;
		client = c;
	}
	@Override
	public void run() {
		final MarketRecord zd = client.getRecord();
		int halted = zd.isHalted() ?0 :1;

		zd.setHalted( halted);
		owner.getOutput().write("HALTED conid=" + client.getConid() + " new value=" + zd.isHalted());
		zd.fireChanged();
	}
}
