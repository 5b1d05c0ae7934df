package com.ib.chart.charting;

import com.ib.chart.gui.ChartPanel3;

/**
 * The pane of one chart of a window, as its dialogs edit it.
 */
public class ChartPane {
	private final ChartPanel3 chart;

	public ChartPane(ChartPanel3 chart) {
		this.chart = chart;
	}

	public ChartPanel3 getChart() {
		return chart;
	}

	public ChartSettings getChartSettings() {
		// A new ChartSettings each call, reading the chart's settings whenever asked.
		return new ChartSettings(chart);
	}
}
