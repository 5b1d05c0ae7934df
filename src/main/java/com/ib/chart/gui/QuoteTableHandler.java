/*
 * Listens to the quote table's selection model. Once a selection settles, it charts the picked
 * row's instrument unless the row is empty or the chart's settings are locked, and it updates the
 * editor and drawing only when the instrument really changed.
 */
package com.ib.chart.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.Instrument2;

/** A row picked in the chart's quote table: the chart shows its instrument */
final class QuoteTableHandler implements ListSelectionListener {
	private final SubChartPanel chart;

	QuoteTableHandler(SubChartPanel chart) {
		this.chart = chart;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}
		Instrument2 instrument = SubChartPanel.getQuoteTablePanel(chart).getSelectedInstrument();
		if (!Instrument2.isEmpty(instrument) && !chart.getChartSettings().isLocked() && chart.getPresenter().setInstrument(instrument)) {
			chart.updateContractEditor();
			chart.tryRedraw();
		}
	}
}
