/*
 * Bridges row events to the controller: typed text opens the contract menu for that text, and a
 * selected instrument is added to the chart only if the chart accepts it, unless
 * BaseChartPanel.flag is set.
 */
package com.ib.chart.gui;

import jclient.Instrument2;
import jclient.Row;

import trader.common.data.table.RowActionListener;

class ContractSelectionAdapter implements RowActionListener {
	final ContractComboController controller;

	ContractSelectionAdapter(ContractComboController controller) {
		this.controller = controller;
	}

	@Override
	public boolean accepts(Row selRow) {
		return true;
	}
	
	@Override
	public void onTextEntered(String cmd, Row selRow) {
		ContractComboController.showMenuFor(controller, cmd);
	}

	@Override
	public void onInstrumentSelected(Instrument2 inst, Row row) {
		if (BaseChartPanel.flag || ContractComboController.getChart(controller).canAddInstrument(inst)) {
			ContractComboController.getChart(controller).addInstrument(inst);
		}
	}
}
