package feature.rss.newswire;

/** Advances the flash index by one step of the blink pattern and refreshes the model. */
class FlashAdvanceTask implements Runnable {
	final ItemFlasher owner;

	FlashAdvanceTask(ItemFlasher owner) {
		this.owner = owner;
	}

	public void run() {
		// stop once the end of the blink pattern is reached
		if (NewswireTableModel.blinkPattern().length - 1 > ItemFlasher.indexOf(owner)) {
			// With the pattern {1, 0}, the index goes -1, 0, 1 and then back to -1. The timer is
			// rearmed only while steps remain.
			ItemFlasher.advanceIndex(owner);
			ItemFlasher.timerOf(owner).restart();
		} else {
			// Past the last step the index goes back to -1, so nothing flashes and the timer is
			// not restarted.
			ItemFlasher.setIndex(owner, -1);
		}
		// Fired on every tick so the view picks up the current flash state.
		owner.model.fireTableDataChanged();
	}
}
