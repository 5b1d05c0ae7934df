/*
 * Runnable that fires a whole-table data-changed event on the panel's model.
 */
package feature.rss.newswire;

class TableRefreshTask implements Runnable {
	TableRefreshTask(NewswireTablePanel tablePanel) {
		this.owner = tablePanel;
	}

	public void run() {
		NewswireTablePanel.modelOf(this.owner).fireTableDataChanged();
	}

	final NewswireTablePanel owner;

}
