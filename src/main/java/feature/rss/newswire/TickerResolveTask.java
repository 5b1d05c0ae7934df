package feature.rss.newswire;

import java.util.ArrayList;
import java.util.List;

import feature.rss.NewsItem;

/**
 * Runs on the model's ticker timer: the items that came since the last run are highlighted when
 * new, and the table is redrawn.
 */
class TickerResolveTask implements Runnable {
	final NewswireTableModel model;

	TickerResolveTask(NewswireTableModel model) {
		this.model = model;
	}

	public void run() {
		List pending;
		synchronized (NewswireTableModel.pendingItemsOf(model)) {
			// Copied and cleared under the lock FeedChangeHandler fills under; highlighting runs
			// after the lock is released.
			pending = new ArrayList(NewswireTableModel.pendingItemsOf(model));
			NewswireTableModel.pendingItemsOf(model).clear();
		}
		// With no new items there is no redraw.
		if (pending.isEmpty()) {
			return;
		}
		for (Object item : pending) {
			NewswireTableModel.highlight(model, (NewsItem) item);
		}
		NewswireTableModel.throttledRefresh(model);
	}
}
