/*
 * Handles the action of a chart's contract combo: typed text goes to a selection adapter that
 * opens a contract selector popup for it, and instruments chosen there are added to the chart.
 * Static accessors let the adapter and menu callback reach the chart and combo.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import jclient.SelectorPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;

import jsecdef.SecDefCallback;

import veldaren.contract.ContractEditor;
import veldaren.contract.ContractTextEditor;
import veldaren.contract.PopupCloseListener;

import trader.common.data.table.RowActionListener;

/**
* Handles actions on the contract combo box of a given chart
*/
public class ContractComboController implements ActionListener {
	private final SubChartPanel chart;
	private final ContractEditor combo;
	
	private RowActionListener selListener = new ContractSelectionAdapter(this);
	private final SecDefCallback menuCallback = new ContractMenuCallback(this);

	
	public ContractComboController(SubChartPanel chart, ContractEditor combo) {
		super();
		this.chart = chart;
		this.combo = combo;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// While the popup is open the event is dispatched to it instead of being taken as new
		// text.
		if (!BaseChartPanel.flag && combo.isPopupVisible()) {
			// let the open popup handle the action
			ContractEditor.dispatchAction(combo, e);
			return;
		}
		ComboBoxEditor editor = combo.getEditor();
		// The text goes to the listener with no row, which opens the contract menu for it.
		if (BaseChartPanel.flag || editor instanceof ContractTextEditor) {
			final String txt = ((ContractTextEditor)editor).getText();
			selListener.onTextEntered(txt, null);
		}				
	}

	private void showContractMenu(String text) {
		// Results arrive through menuCallback; the close listener is bound to the combo.
		final SelectorPopupMenu menu = new SelectorPopupMenu(menuCallback, ContractMenuFlavour.CHART);
		menu.addPopupMenuListener(new PopupCloseListener(combo));
		menu.show(text, combo);
	}

	static void showMenuFor(ContractComboController controller, String text) {
		controller.showContractMenu(text);
	}

	static SubChartPanel getChart(ContractComboController controller) {
		return controller.chart;
	}

	static ContractEditor getCombo(ContractComboController controller) {
		return controller.combo;
	}
}
