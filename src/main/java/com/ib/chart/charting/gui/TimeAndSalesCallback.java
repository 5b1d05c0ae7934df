package com.ib.chart.charting.gui;

import feature.selector.menu.ActionCallback;

import jclient.ClientContext;

import pelbetec.TimeAndSalesAction;

/**
 * What the chart menu's feature items act on: once the feature is allowed, its command runs as
 * its hotkey does.
 */
final class TimeAndSalesCallback implements ActionCallback {
	private final ChartPopupMenu menu;

	TimeAndSalesCallback(ChartPopupMenu menu) {
		this.menu = menu;
	}

	public void onResult(boolean allowed) {
		// A refusal does nothing, and the menu stays as it is.
		if (allowed) {
			// The menu is hidden before the command runs.
			menu.setVisible(false);
			ClientContext.getInstance().getHotkeyManager().execute(TimeAndSalesAction.INSTANCE);
		}
	}
}
