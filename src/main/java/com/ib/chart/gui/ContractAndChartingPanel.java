package com.ib.chart.gui;

import com.ib.chart.charting.ChartingPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import veldaren.contract.ContractCombo;

/** The strip over a chart: its contract editor, then its charting controls */
final class ContractAndChartingPanel extends JPanel {
	ContractAndChartingPanel(ContractCombo editor, ChartingPanel charting) {
		// A 4 pixel gap lies between editor and controls; the controls take the remaining width.
		super(new BorderLayout(4, 0));
		add(editor, BorderLayout.WEST);
		add(charting, BorderLayout.CENTER);
	}
}
