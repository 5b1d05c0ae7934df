/*
 * Submits the manager's current candidates. The run is quiet when the rollover prompt message is
 * suppressed, which skips the page confirmation and the closing of old positions.
 */
package feature.rollover;

import feature.messages.Messages;

class RolloverSubmitTask implements Runnable {
	final RolloverManager manager;

	RolloverSubmitTask( RolloverManager manager){
		this.manager = manager;
	}

	@Override
	public void run() {
		boolean s = Messages.ROLLOVER_PROMPT.isSuppressed();
		manager.submitRollover( RolloverManager.getCandidates(manager), s);
	}
}
