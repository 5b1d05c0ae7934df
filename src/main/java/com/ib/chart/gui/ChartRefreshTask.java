/*
 * Runnable wrapper so a chart refresh can be handed to an executor or event queue.
 */
package com.ib.chart.gui;

/** Refreshes the chart */
class ChartRefreshTask implements Runnable {
	final BaseChartPanel chart;

	ChartRefreshTask(BaseChartPanel chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		chart.refresh();
	}
}
