/*
 * Runnable that clears the stored instrument's depth data through SimulationMgr.
 */
package pelbetec.privatehk;

import jclient.Instrument2;

class StopTask implements Runnable {
	private final Instrument2 client;
	StopTask(DelayedClearTopDataAction t, Instrument2 c) {
		client = c;
	}
	@Override
	public void run() {
		SimulationMgr.clearDepthData(client);
	}
}
