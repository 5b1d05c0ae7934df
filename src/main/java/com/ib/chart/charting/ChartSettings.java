package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;

import com.ib.chart.gui.SubChartPanel;

/**
 * The settings a chart is shown with: its own and those of the chart windows.
 */
public class ChartSettings {
	/**
	 * Only the chart is held here; each getter asks the chart anew.
	 */
	private final SubChartPanel chart;

	public ChartSettings(SubChartPanel chart) {
		this.chart = chart;
	}

	public TwsChartSettings getSettings() {
		return chart.getChartSettings();
	}

	public ChartWindowConfig getWindowConfig() {
		return chart.getWindowConfig();
	}
}
