/*
 * Runnable that starts deep data simulation for the stored instrument through SimulationMgr.
 */
package pelbetec.privatehk;

import jclient.Instrument2;

class StartTask implements Runnable {
	private final Instrument2 client;
	StartTask(DelayedTopDataQuotesAction t, Instrument2 c) {
		client = c;
	}
	@Override
	public void run() {
		SimulationMgr.simulateDeepData(client);
	}
}
