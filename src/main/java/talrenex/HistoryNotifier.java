/*
 * Runnable that, when run, marks the given upgrade history as upgraded; the column collection is
 * only stored.
 */
package talrenex;

import belvalio.UpgradeHistory;

class HistoryNotifier implements Runnable {
	final UpgradeHistory history;
    final ExecTableColumnCollection collection;
			
	HistoryNotifier(ExecTableColumnCollection collection, UpgradeHistory history) {
		this.collection = collection;
        this.history = history;
	}
			
	public void run() {
		this.history.setUpgraded(true);
	}
}
