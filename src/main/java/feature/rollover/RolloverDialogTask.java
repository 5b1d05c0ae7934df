/*
 * Shows RolloverDialog over the main frame with the manager's current candidates;
 * showRolloverDialog queues it on the Swing event thread.
 */
package feature.rollover;

class RolloverDialogTask implements Runnable {
	final RolloverManager manager;

	RolloverDialogTask( RolloverManager manager){
		this.manager =manager;
	}

	@Override
	public void run() { new RolloverDialog(
			RolloverManager.getSessionAccess().getMainFrame(), 
			manager,
			RolloverManager.getCandidates(manager)
			).setVisible(true); }
}
