/*
 * Sets the window title from the selected chart whenever any chart reports a change, whichever
 * chart it was.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import jutils.ValueListener;

final class TitleUpdater implements ValueListener<SubChartPanel> {
	final ChartWindow window;
	
	private TitleUpdater(ChartWindow window) {
		this.window = window;
	}

	/** Update window title when chart title changes */
	@Override
	public void valueChanged(SubChartPanel cp) {
		window.setTitle(window.getSelectedChart().getHeaderModel().getTitle());			
	}
}
