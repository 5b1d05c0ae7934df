package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that charts this combo now and always */
final class AlwaysChartButtonAction implements ActionListener {
	private final ChartPanel3 chart;

	AlwaysChartButtonAction(ChartPanel3 chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		// The contract is read from the chart when the button is pressed, not when the button was
		// made.
		ChartPanel3.chartComboAlways(chart, chart.getPresenter().getInstrument());
	}
}
