package feature.rss.newswire;

/**
 * Reloads the contracts of the panel's page, away from the event thread.
 */
class ContentLoadTask implements Runnable {
	final NewswirePanel panel;

	/**
	 * Meant to run away from the event thread; the reload itself belongs to the panel.
	 */
	ContentLoadTask(NewswirePanel panel) {
		this.panel = panel;
	}

	public void run() {
		NewswirePanel.reloadContractsOf(panel);
	}
}
