package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that shows the combo in the chart's quote table instead of a chart */
final class ShowComboAction implements ActionListener {
	private final SubChartPanel chart;

	ShowComboAction(SubChartPanel chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		QuoteTablePanel quotes = SubChartPanel.getQuoteTablePanel(chart);
		// The table is made visible even if the settings hide it, so the combo shows as rows
		// instead of a chart.
		quotes.setVisible(true);
		quotes.refresh();
		// The layout runs again so the table that is now visible gets space.
		chart.relayout();
	}
}
