/*
 * Builds the menu from the chart and combo held by the callback's controller, one item for each
 * definition found, each turned into a cached contract. A click hands that contract to an
 * ActionSpec for the chart.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientContext;
import jclient.Instrument2;

import jsecdef.SecDef;
import jsecdef.SecDefList;

import veldaren.contract.ContractEditor;
import veldaren.contract.PopupCloseListener;

/**
 * Shows the definitions found for a chart's typed symbol as a menu under its contract combo; the
 * one picked is charted.
 */
class ContractMenuTask implements Runnable {
	private final ContractMenuCallback callback;
	private final SecDefList results;

	ContractMenuTask(ContractMenuCallback callback, SecDefList results) {
		this.callback = callback;
		this.results = results;
	}

	public void run() {
		final SubChartPanel chart = ContractComboController.getChart(callback.controller);
		ContractEditor combo = ContractComboController.getCombo(callback.controller);
		JPopupMenu menu = new JPopupMenu();
		for (Object o : results) {
			final Instrument2 contract = ClientContext.getInstance().getContractCache().getOrCreate((SecDef) o);
			// An item reads as symbol, security type and exchange joined by single spaces.
			JMenuItem item = new JMenuItem(contract.getSymbol() + " " + contract.getSecType() + " " + contract.getExchange());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new ActionSpec(chart, contract).apply(contract);
				}
			});
			menu.add(item);
		}
		menu.addPopupMenuListener(new PopupCloseListener(combo));
		// The menu opens at the combo's left edge, just below its bottom; the close listener is
		// given the combo.
		menu.show(combo, 0, combo.getHeight());
	}
}
