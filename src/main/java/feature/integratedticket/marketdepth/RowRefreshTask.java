package feature.integratedticket.marketdepth;

import java.util.HashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * Runs when updates stop coming for a moment: shows the latest rows of every instrument of the
 * depth table.
 */
class RowRefreshTask implements Runnable {
	private final DepthTable table;

	RowRefreshTask(DepthTable table) {
		this.table = table;
	}

	public void run() {
		Map<Instrument2, DepthRow[]> latest;
		synchronized (table.rowCache) {
			// Copied under the cache lock and refreshed outside it, so threads writing the cache
			// are not held up by the refresh.
			latest = new HashMap<Instrument2, DepthRow[]>(table.rowCache);
		}
		for (Map.Entry<Instrument2, DepthRow[]> e : latest.entrySet()) {
			table.refreshRows(e.getKey(), e.getValue());
		}
	}
}
