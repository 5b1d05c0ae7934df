/*
 * Runs when the simulation time is up: writes an expiry notice to the owner's output, then
 * finishes the runner with the stored code.
 */
package pelbetec.privatehk;

import scanner.SimulationRunner;

class ExpiryTask implements Runnable {
	private final int code;
	private final SimulationRunner runner;
	private final ScannerRefreshAction owner;
	ExpiryTask(ScannerRefreshAction t, SimulationRunner r, int c) {
		owner = t;
		code = c;
		runner = r;
	}
	@Override
	public void run() {
		owner.getOutput().write("Time expired, your simulation has finished.");
		runner.finish( code);
	}
}
