package feature.mdbuttons;

import java.awt.Component;

import jclient.TickerItem;

import jtable.basic.BasicTable;

/** Repaints a table once an item's market data buttons changed, on the event thread. */
class TableRefreshTask implements Runnable {
	private final BasicTable table;
	private final TickerItem item;

	TableRefreshTask(BasicTable table, TickerItem item) {
		this.table = table;
		this.item = item;
	}

	@Override
	public void run() {
		if (item != null && table instanceof Component)
			((Component) table).repaint();
	}
}
