package feature.mdbuttons;

import jclient.CustomTable;
import jclient.Row;

/** Repaints a custom table once a row's market data buttons changed. */
class CustomTableRefreshTask implements Runnable {
	private final CustomTable table;
	private final Row row;

	CustomTableRefreshTask(CustomTable table, Row row) {
		this.table = table;
		this.row = row;
	}

	@Override
	public void run() {
		if (row != null)
			table.repaint();
	}
}
