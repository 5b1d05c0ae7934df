package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that charts this combo once */
final class ChartNowButtonAction implements ActionListener {
	private final SubChartPanel chart;

	ChartNowButtonAction(SubChartPanel chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		// The charting itself is done by SubChartPanel.chartNow for this chart.
		SubChartPanel.chartNow(chart);
	}
}
