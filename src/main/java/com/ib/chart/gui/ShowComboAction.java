package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The combo prompt's button that shows the combo in the chart's quote table instead of a chart */
final class ShowComboAction implements ActionListener {
	private final ChartPanel3 chart;

	ShowComboAction(ChartPanel3 chart) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		QuoteTablePanel quotes = ChartPanel3.getQuoteTablePanel(chart);
		// Shown and refreshed before the relayout, so the layout makes room for the table with its
		// rows.
		quotes.setVisible(true);
		quotes.refresh();
		chart.relayout();
	}
}
