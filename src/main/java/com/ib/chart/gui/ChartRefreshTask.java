package com.ib.chart.gui;

/** Refreshes the chart */
class ChartRefreshTask implements Runnable {
	final ChartPanel2 chart;

	/**
	 * Wraps refresh in a Runnable so that it can be queued for later execution.
	 */
	ChartRefreshTask(ChartPanel2 chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		chart.refresh();
	}
}
