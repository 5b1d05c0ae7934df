package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that charts this combo now and always */
final class AlwaysChartButtonAction implements ActionListener {
	private final SubChartPanel chart;

	AlwaysChartButtonAction(SubChartPanel chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		// The instrument is read from the chart at click time, not when the button was made.
		SubChartPanel.chartComboAlways(chart, chart.getPresenter().getInstrument());
	}
}
