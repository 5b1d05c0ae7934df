/*
 * Runnable that refreshes the owning panel's title, passing true.
 */
package feature.rss.newswire;

class NewswireReloadTask implements Runnable {
	final NewswirePanel owner;

	NewswireReloadTask(NewswirePanel owner) {
		this.owner = owner;
	}

	public void run() {
		NewswirePanel.refreshTitleOf(owner, true);
	}
}
