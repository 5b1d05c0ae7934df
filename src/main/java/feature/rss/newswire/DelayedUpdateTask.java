/*
 * Runnable that runs NewswirePanel.update on its owning panel, passing false.
 */
package feature.rss.newswire;

class DelayedUpdateTask implements Runnable {
	final NewswirePanel owner;

	DelayedUpdateTask(NewswirePanel owner) {
		this.owner = owner;
	}

	public void run() {
		NewswirePanel.update(owner, false);
	}
}
