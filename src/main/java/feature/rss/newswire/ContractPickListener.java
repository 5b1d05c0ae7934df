/*
 * On an editor action, reads the editor's selected element and hands its contract to the panel as
 * a one-element array.
 */
package feature.rss.newswire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Instrument2;

import trader.configuration.data.QuoteElement;

import veldaren.contract.ContractEditor;

/**
 * A contract picked from the panel's contract editor becomes the panel's contract.
 */
class ContractPickListener implements ActionListener {
	final NewswirePanel panel;
	final ContractEditor editor;

	ContractPickListener(NewswirePanel panel, ContractEditor editor) {
		this.panel = panel;
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		QuoteElement element = editor.getSelectedElement();
		// With no selection, or a selection without a contract, the panel's contracts stay
		// unchanged.
		if (element != null && element.getContract() != null) {
			panel.selectContracts(new Instrument2[] { element.getContract() });
		}
	}
}
