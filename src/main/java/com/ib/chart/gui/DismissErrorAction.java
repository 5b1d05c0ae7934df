package com.ib.chart.gui;

import java.awt.event.ActionEvent;

import feature.messages.MessageType;

import trader.action.ErrorAction;

/** Takes the chart's error message away */
final class DismissErrorAction extends ErrorAction {
	private final ChartPanel3 chart;

	DismissErrorAction(ChartPanel3 chart, String text, MessageType messageType) {
		super(text, messageType);
		this.chart = chart;
	}

	public void actionPerformed(ActionEvent e) {
		// Empty text and a null type clear the message.
		chart.setMessage("", null);
	}
}
