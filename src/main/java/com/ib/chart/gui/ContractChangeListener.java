/*
 * Runs on the contract editor's action events. A quote the editor already holds is charted at
 * once. Other text goes to the client's contract lookup, and the answer is charted on the Swing
 * event thread. Showing a contract asks the presenter first and refreshes the editor, quote table
 * and drawing only when the presenter accepts it.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractCallback;

import veldaren.contract.ContractCombo;
import veldaren.contract.ContractComboEditor;

/**
 * A contract entered in the chart's contract editor: the chart shows it. A symbol typed other than
 * the contract the editor shows is looked up as a stock first.
 */
final class ContractChangeListener implements ActionListener {
	private final SubChartPanel chart;
	private final ContractCombo editor;

	ContractChangeListener(SubChartPanel chart, ContractCombo editor) {
		this.chart = chart;
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		// Events fire while the popup list is open, and the editor can be of another type; both
		// cases are ignored.
		if (editor.isPopupVisible() || !(editor.getEditor() instanceof ContractComboEditor)) {
			return;
		}
		ContractComboEditor field = (ContractComboEditor) editor.getEditor();
		Instrument2 instrument = field.getSelectedQuote();
		// Text is trimmed and upper-cased; null text counts as empty.
		String text = field.getText() == null ? "" : field.getText().trim().toUpperCase();
		if (!Instrument2.isEmpty(instrument) && (text.length() == 0 || text.equalsIgnoreCase(instrument.getEditText()))) {
			show(instrument);
		} else if (text.length() > 0) {
			// The typed text is looked up as a US dollar stock routed to SMART; a failed lookup is
			// only logged.
			ClientContext.getInstance().contractLookup().lookup(new Instrument2(0, text, "SMART", "USD", "STK", ""),
					new ContractCallback() {
						public void onContract(final Instrument2 contract) {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									show(contract);
								}
							});
						}

						public void onError(String reason) {
							Log.warning("chart contract " + reason);
						}
					});
		}
	}

	private void show(Instrument2 instrument) {
		if (chart.getPresenter().setInstrument(instrument)) {
			chart.updateContractEditor();
			SubChartPanel.getQuoteTablePanel(chart).refresh();
			chart.tryRedraw();
		}
	}
}
