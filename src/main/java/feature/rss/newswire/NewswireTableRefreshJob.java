/*
 * Runnable that fires an update event (type 0) on the handler's table model for all columns (-1),
 * over rows 0 through the feed's size.
 */
package feature.rss.newswire;

import javax.swing.event.TableModelEvent;

class NewswireTableRefreshJob implements Runnable {
	final FeedChangeHandler model;

	NewswireTableRefreshJob(FeedChangeHandler model) {
		this.model = model;
	}

	public void run() {
		model.
				tableModel.fireTableChanged(new TableModelEvent(model.tableModel, 0, NewswireTableModel.feedOf(model.tableModel).size(), -1, 0) );
	}
}
