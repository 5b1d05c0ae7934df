/*
 * Receives security-definition results for the contract menu opened by a ContractComboController
 * and hands them to a ContractMenuTask run through Log.runSafely, using the chart's window as
 * parent.
 */
package com.ib.chart.gui;

import java.awt.Window;

import jclient.RequestContext;
import jclient.SecDefRequest;

import jsecdef.SecDefCallback;
import jsecdef.SecDefList;

import jutils.Log;

class ContractMenuCallback implements SecDefCallback {
	final ContractComboController controller;
	
	ContractMenuCallback(ContractComboController controller) {
		this.controller = controller;
	}

	@Override
	public Window getParentWindow() {
		return ContractComboController.getChart(controller).getChartWindow2().getWindow();
	}

	@Override
	public void onSecDefsReceived(SecDefRequest req, SecDefList results, final RequestContext context) {
		Log.runSafely(new ContractMenuTask(this, results) );
	}
}
