package com.ib.chart.gui;

/** Every combo chart is charted */
final class AlwaysChartAllAction implements SettingsListener {
	public boolean apply(SubChartPanel chart) {
		// Every chart gets true, and nothing changes.
		return true;
	}
}
