package jalrotor;

/**
 * Refreshes the layout if needed and subscribes to the away portfolio
 * while its tab is shown.
 */
class AwaySyncTask implements Runnable {
	final AccountPanel owner;

	AwaySyncTask(AccountPanel owner) {
		this.owner = owner;
	}

	public void run() {
		boolean shouldSync;
		if (AccountPanel.hasAwayPortfolioOf(owner)) { 
			if (!owner.isAwayTabShown()) {
				AccountPanel.refreshLayoutOf(owner);
			}
			shouldSync = owner.isAwayTabShown();
		} else {
			shouldSync = owner.isAwayTabShown();
		}
		
		if (shouldSync) {
			PortfolioType.AWAY.portfolio().addListener(AccountPanel.awayListenerOf(owner));
		}
	}
}
