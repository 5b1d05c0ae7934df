/*
 * Backs the button of a chart's error message: a click clears the chart's message text, with null
 * as the second argument.
 */
package com.ib.chart.gui;

import java.awt.event.ActionEvent;

import feature.messages.MessageType;

import trader.action.ErrorAction;

/** Takes the chart's error message away */
final class DismissErrorAction extends ErrorAction {
	private final SubChartPanel chart;

	DismissErrorAction(SubChartPanel chart, String text, MessageType messageType) {
		super(text, messageType);
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		chart.setMessage("", null);
	}
}
