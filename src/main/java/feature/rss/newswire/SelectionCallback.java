package feature.rss.newswire;

/**
 * Told when a contract chosen in a multi page joined the panel's group: the title and the stored
 * configuration follow the new contracts.
 */
class SelectionCallback implements Runnable {
	final NewswirePanel panel;

	SelectionCallback(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Runs once the chosen contract has joined the group, so the title is built from the new
		// contracts.
		NewswirePanel.refreshTitleOf(panel, true);
	}
}
