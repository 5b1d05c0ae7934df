package com.ib.chart.charting.plot;

import org.jfree.chart.plot.XYPlot;

/**
 * How a chart's plot is laid out: the plot its axes and areas belong to.
 */
public class PlotLayout {
	private final XYPlot plot;

	public PlotLayout(XYPlot plot) {
		this.plot = plot;
	}

	public XYPlot getPlot() {
		return plot;
	}

	/** the room the time axis keeps free right of the last bar, in pixels: none in this layout */
	public double getAxisMargin() {
		return 0;
	}

	/** whether the area drawn is one of this layout's plot */
	public boolean contains(PlotArea area) {
		// Compared by identity: the area must be of this very plot; null is never contained.
		return area != null && area.getPlot() == plot;
	}
}
