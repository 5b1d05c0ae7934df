package feature.rss.newswire;

/**
 * Told when a contract chosen in a multi page joined the panel's group: the title and the stored
 * configuration follow the new contracts.
 */
class TitleRefreshTask implements Runnable {
	final NewswirePanel panel;

	TitleRefreshTask(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		// Always passes true; the task keeps no state but the panel.
		NewswirePanel.refreshTitleOf(panel, true);
	}
}
