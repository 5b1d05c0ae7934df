package com.ib.chart.gui;

/**
 * A change of the chart settings to bring to a chart, or a test of which charts a change is for;
 * true when the chart takes it.
 */
public interface SettingsListener {
	/**
	 * Called once for each chart. The result tells whether that chart takes the change.
	 */
	boolean apply(SubChartPanel chart);
}
