package com.ib.chart.gui;

/** What the charting controls of a chart work on: the chart, whose data they reload */
final class ChartingContext {
	private final SubChartPanel chart;

	ChartingContext(SubChartPanel chart) {
		this.chart = chart;
	}

	SubChartPanel getChart() {
		return chart;
	}

	/** The chart's bar size or period changed: it loads its data again */
	void reload() {
		// The chart restarts before the panel update, so the update follows the restarted chart.
		chart.restartChart();
		chart.onPanelUpdate();
	}
}
