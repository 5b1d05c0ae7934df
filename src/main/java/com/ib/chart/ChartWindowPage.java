package com.ib.chart;

import jclient.ClientContext2;
import jclient.page.MainWindowPage;

import pelbetec.NewChartAction;

/**
 * What the toolbar's Charts item opens: a chart window of the selected row's contract, or an
 * empty chart when no row is selected.
 */
public class ChartWindowPage implements MainWindowPage {

	public void open(ClientContext2 frame) {
		NewChartAction.INSTANCE.perform(frame);
	}

	/**
	 * Every user may open charts: the page is never restricted.
	 */
	public boolean isRestricted() {
		return false;
	}
}
