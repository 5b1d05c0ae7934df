package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

/**
 * Makes the chart panels of a chart window.
 */
public class ChartFactory {
	/** A chart of the settings, owned by the window */
	public static SubChartPanel createChart(TwsChartSettings settings, ChartWindow window) {
		// The owner is set first, so the settings already name the window when the panel is made
		// from them.
		settings.setOwnerFrame(window);
		return new SubChartPanel(settings, window);
	}
}
