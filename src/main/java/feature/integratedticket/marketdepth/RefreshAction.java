package feature.integratedticket.marketdepth;

import java.util.List;

import jclient.Instrument2;

import jutils.thread.BatchQueue;

/**
 * Puts the rows of the instruments seen for the first time into the depth table, a batch at a
 * time.
 */
class RefreshAction implements BatchQueue.Handler {
	private final DepthTable table;

	RefreshAction(DepthTable table) {
		this.table = table;
	}

	public void handleBatch(List items) {
		for (Object item : items) {
			// Every queued item must be an Instrument2, or the cast throws.
			Instrument2 c = (Instrument2) item;
			DepthRow[] rows;
			// Only the cache read holds the lock; refreshRows runs outside it.
			synchronized (table.rowCache) {
				rows = table.rowCache.get(c);
			}
			table.refreshRows(c, rows);
		}
	}
}
