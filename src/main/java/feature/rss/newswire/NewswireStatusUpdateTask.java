/*
 * Runnable that has the panel's content listener update its status from the panel's parent frame
 * and instance tag.
 */
package feature.rss.newswire;

class NewswireStatusUpdateTask implements Runnable {
	final NewswirePanel owner;

	NewswireStatusUpdateTask(NewswirePanel owner) {
		this.owner = owner;
	}

	public void run() {
		NewswirePanel.getContentListenerOf(owner).updateStatus(
				owner.getParentFrame(),
				NewswirePanel.getInstanceTagOf(owner)
		);
	}
}
