package jalrotor;

/**
 * Refreshes the layout if needed and subscribes to the pending portfolio
 * while its tab is shown.
 */
class PendingSyncTask implements Runnable {
	final AccountPanel owner;

	PendingSyncTask(AccountPanel owner) {
		this.owner = owner;
	}

	public void run() {
		boolean syncNeeded;
		if (AccountPanel.hasPendingPortfolioOf(owner)) {
			if (!owner.isPendingTabShown()) {
				// A pending portfolio exists while its tab is hidden, so the layout is refreshed
				// and the tab state read again.
				AccountPanel.refreshLayoutOf(owner);
			}
			syncNeeded = owner.isPendingTabShown();
 		} else {
 			syncNeeded = owner.isPendingTabShown();
 		}

 		// The pending portfolio is subscribed to only while its tab is shown.
 		if (syncNeeded) {
 			PortfolioType.PENDING.portfolio().addListener(AccountPanel.pendingListenerOf(owner));
 		}
	}
}
