package feature.rss.newswire;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.rss.NewsItem;
import feature.rss.NewsFeedListener;

/**
 * Hears of the changes of the model's feed: the items not seen before wait for the ticker
 * resolver, which highlights them, and the table redraws the feed's rows.
 */
class FeedChangeHandler implements NewsFeedListener {
	final NewswireTableModel tableModel;
	/** the items of the feed seen so far */
	private final Set seen = new HashSet();

	FeedChangeHandler(NewswireTableModel model) {
		this.tableModel = model;
	}

	public void feedChanged() {
		// This is the same lock TickerResolveTask holds while it copies and clears the pending
		// items, so no item is lost between the copy and the clear.
		synchronized (NewswireTableModel.pendingItemsOf(tableModel)) {
			for (Object row : NewswireTableModel.feedOf(tableModel).asList()) {
				// seen.add is false for an item met before, so each item is queued once, even when
				// the feed reports it again.
				if (row instanceof NewsItem && seen.add(row)) {
					NewswireTableModel.pendingItemsOf(tableModel).add(row);
				}
			}
		}
		SwingUtilities.invokeLater(new NewswireTableRefresher(this));
	}
}
