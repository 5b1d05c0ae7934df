package jalrotor;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Refreshes the pending items of the account panel, retrying after a delay
 * while the panel is not yet available.
 */
class RetryRefreshTask implements Runnable {
	final PositionController owner;

	RetryRefreshTask(PositionController owner) {
		this.owner = owner;
	}

	public void run() {
		// This runs on every attempt, including each retry.
		PositionController.beforeRefresh(owner);
		AccountPanel panel = PositionController.getAccountPanel(owner);
		if (panel == null) {
			// While no panel exists, this same task is scheduled again after 1000 ms.
			ThreadMonitor.schedule(1000, this);
		} else {
			PositionController.getAccountPanel(owner).schedulePendingRefresh();
		}
	}
}
