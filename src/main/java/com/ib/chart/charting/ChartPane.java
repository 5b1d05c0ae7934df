package com.ib.chart.charting;

import com.ib.chart.gui.SubChartPanel;

/**
 * The pane of one chart of a window, as its dialogs edit it.
 */
public class ChartPane {
	private final SubChartPanel chart;

	public ChartPane(SubChartPanel chart) {
		this.chart = chart;
	}

	public SubChartPanel getChart() {
		return chart;
	}

	/**
	 * A new settings view on every call, each one reading the chart's settings when asked.
	 */
	public ChartSettings getChartSettings() {
		return new ChartSettings(chart);
	}
}
