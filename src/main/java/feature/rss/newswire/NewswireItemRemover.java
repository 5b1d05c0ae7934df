/*
 * Removes one item from the model's highlighted collection while holding that collection's lock,
 * then asks the model for a throttled refresh.
 */
package feature.rss.newswire;

import feature.rss.RssItem;

/**
 * Task to remove an item
 */
class NewswireItemRemover implements Runnable {
	final RssItem item;
	final NewswireTableModel model;

	NewswireItemRemover(NewswireTableModel model, RssItem item) {
		this.model = model;
		this.item = item;
	}

	public void run() {
		synchronized (NewswireTableModel.highlightedOf(model)) {
			NewswireTableModel.highlightedOf(model).remove(item);
		}
		NewswireTableModel.throttledRefresh(model);
	}
}
