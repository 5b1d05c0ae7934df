/*
 * Reads the selected quote from the chart's contract editor and passes it to the chart's
 * presenter, redrawing only when the presenter reports a change.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import veldaren.contract.ContractCombo;
import veldaren.contract.ContractComboEditor;

/** A contract picked from the contract editor's list: the chart shows it */
final class ContractEditorListener implements ActionListener {
	private final SubChartPanel chart;

	ContractEditorListener(SubChartPanel chart, Object unused) {
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		ContractCombo editor = SubChartPanel.getContractEditor(chart);
		// With no editor, or with its popup list still open, the pick is not final yet.
		if (editor == null || editor.isPopupVisible()) {
			return;
		}
		Instrument2 instrument = editor.getEditor() instanceof ContractComboEditor
				? ((ContractComboEditor) editor.getEditor()).getSelectedQuote() : null;
		if (!Instrument2.isEmpty(instrument) && chart.getPresenter().setInstrument(instrument)) {
			chart.tryRedraw();
		}
	}
}
