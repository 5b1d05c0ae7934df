package com.ib.chart.gui;

import jutils.ValueListener;

final class TitleUpdater implements ValueListener<ChartPanel3> {
	final ChartFrame window;
	
	private TitleUpdater(ChartFrame window) {
		this.window = window;
	}

	/** Update window title when chart title changes */
	@Override
	public void valueChanged(ChartPanel3 cp) {
		// Uses the title of the active chart, not that of the chart that fired the change.
		window.setTitle(ChartFrame.getActiveChart(window).getHeaderModel().getTitle());			
	}
}
