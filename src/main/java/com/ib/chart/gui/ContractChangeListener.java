package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import veldaren.contract.ContractCombo;
import veldaren.contract.ContractComboEditor;

/** A contract typed into the chart's contract editor: the chart shows it */
final class ContractChangeListener implements ActionListener {
	private final ChartPanel3 chart;
	private final ContractCombo editor;

	ContractChangeListener(ChartPanel3 chart, ContractCombo editor) {
		this.chart = chart;
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		if (editor.isPopupVisible() || !(editor.getEditor() instanceof ContractComboEditor)) {
			return;
		}
		Instrument2 instrument = ((ContractComboEditor) editor.getEditor()).getSelectedQuote();
		if (!Instrument2.isEmpty(instrument) && chart.getPresenter().setInstrument(instrument)) {
			chart.updateContractEditor();
			chart.tryRedraw();
		}
	}
}
