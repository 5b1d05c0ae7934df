/*
 * Reacts to rows chosen in a contract popup for one chart by building an ActionSpec for the row's
 * instrument; a selected instrument applies that spec, and typed commands are offered to the
 * selector menu's command handler.
 */
package com.ib.chart.gui;

import jclient.CommandSource;
import jclient.Instrument2;
import jclient.Row;
import jclient.SelectorPopupMenu;
import jclient.selectmenu.ContractMenuFlavour;

import cybezo.ActionTarget;

import trader.common.data.table.CommandRow;
import trader.common.data.table.RowActionListener;

/**
* Handles contract selections and commands for a given chart
*/
class ContractPopupHandler implements RowActionListener {
	final SubChartPanel chart;
	
	private ContractPopupHandler(SubChartPanel chart) {
		this.chart = chart;
	}

	public boolean accepts(Row row) {
		return true;
	}
	
	public void onInstrumentSelected(Instrument2 inst, Row row) {
		final Instrument2 newInst = row.getInstrument();
		final ActionSpec spec = new ActionSpec(chart, newInst);
		spec.apply(inst);
	}

	public void onTextEntered(String cmd, Row row) {
		// The row must be a non-null CommandRow, since it is dereferenced and then cast.
		final Instrument2 inst = row.getInstrument();
		final ActionSpec spec = new ActionSpec(chart, inst);
		final CommandRow commandRow = (CommandRow) row;
		if (!BaseChartPanel.flag) {
			commandRow.setCommand(cmd);
			if (SelectorPopupMenu.handleCommand(cmd, CommandSource.DEFAULT, 
					new ActionTarget(SubChartPanel.getSession(chart).getClient(), spec), chart.getInvoker(), ContractMenuFlavour.CHART)) {
				return;
			}
		}

		// Reached when the command was not handled or BaseChartPanel.flag is set; the row's
		// command is then cleared.
		commandRow.setCommand( (String)null);
	}
}
