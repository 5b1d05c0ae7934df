package feature.rss.newswire;

/**
 * Tells the updater's table model that all data changed, so the table redraws every row.
 */
class TableRefreshTask implements Runnable {
	TableRefreshTask(NewswireTableUpdater tablePanel) {
		this.owner = tablePanel;
	}

	public void run() {
		this.owner.model.fireTableDataChanged();
	}

	final NewswireTableUpdater owner;

}
