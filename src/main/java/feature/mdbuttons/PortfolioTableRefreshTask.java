package feature.mdbuttons;

import jalrotor.portfolio.PortfolioTable;

import jclient.TickerItem;

/** Repaints the portfolio table once an item's market data buttons changed. */
class PortfolioTableRefreshTask implements Runnable {
	private final PortfolioTable table;
	private final TickerItem item;

	PortfolioTableRefreshTask(PortfolioTable table, TickerItem item) {
		this.table = table;
		this.item = item;
	}

	@Override
	public void run() {
		if (item != null)
			table.repaint();
	}
}
