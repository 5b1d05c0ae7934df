/*
 * Runnable that runs NewswirePanel.refresh on its owning panel.
 */
package feature.rss.newswire;

class RefreshTask implements Runnable {
	final NewswirePanel owner;

	RefreshTask(NewswirePanel owner) {
		this.owner = owner;
	}

	public void run() {
		NewswirePanel.refresh(owner);
	}
}
