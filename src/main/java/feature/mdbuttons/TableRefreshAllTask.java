package feature.mdbuttons;

import java.awt.Component;

import jtable.basic.BasicTable;

/** Repaints all of a table's rows. */
class TableRefreshAllTask implements Runnable {
	private final BasicTable table;

	TableRefreshAllTask(BasicTable table) {
		this.table = table;
	}

	@Override
	public void run() {
		if (table instanceof Component)
			((Component) table).repaint();
	}
}
