package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that charts this combo once */
final class ChartNowButtonAction implements ActionListener {
	private final ChartPanel3 chart;

	ChartNowButtonAction(ChartPanel3 chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		// Acts on the chart given when the button was made, whatever its contract is when pressed.
		ChartPanel3.chartNow(chart);
	}
}
