/*
 * Shows the symbols of the given instruments in a list inside an OK/Cancel dialog, all rows
 * preselected, and after OK opens the instruments still selected through
 * ChartWindowManager.openCharts.
 */
package com.ib.chart.settings.gui;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import ji18n.Language;

import jclient.Instrument2;

import cybezo.settings.ChartWindowManager;

/**
 * Lists the symbols to chart; those the user picks open as charts, in one window.
 */
public class SymbolSelectionDialog {
	private final JFrame frame;
	private final Instrument2[] symbols;

	public SymbolSelectionDialog(JFrame frame, Instrument2[] symbols) {
		this.frame = frame;
		this.symbols = symbols;
	}

	public void open() {
		String[] names = new String[symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			names[i] = symbols[i].getSymbol();
		}
		JList list = new JList(names);
		// Every row starts selected, so pressing OK without touching the list opens every symbol.
		list.setSelectionInterval(0, names.length - 1);
		// Cancel or closing the dialog returns before any chart opens.
		if (JOptionPane.showConfirmDialog(frame, new JScrollPane(list), Language.get("Select_Symbols"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		// The names were built in the same order as symbols, so each list index is also an index
		// into symbols.
		int[] picked = list.getSelectedIndices();
		Instrument2[] chosen = new Instrument2[picked.length];
		for (int i = 0; i < picked.length; i++) {
			chosen[i] = symbols[picked[i]];
		}
		// If the user cleared every row, no chart is opened.
		if (chosen.length > 0) {
			ChartWindowManager.openCharts(frame, 1, chosen);
		}
	}
}
