package com.ib.chart.gui;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/** Lets the user drag the chart's instrument out of the chart, as its symbol */
final class SymbolTransferHandler extends TransferHandler {
	private final SubChartPanel chart;

	SymbolTransferHandler(SubChartPanel chart) {
		this.chart = chart;
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		// Returning null starts no drag, so a chart whose presenter is empty offers nothing to
		// drop.
		return chart.getPresenter().isEmpty() ? null : new StringSelection(chart.getPresenter().getInstrument().getSymbol());
	}
}
