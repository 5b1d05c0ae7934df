package com.ib.chart.charting;

import com.ib.chart.ChartWindow;

/**
 * What a chart's parts work in: the chart window and its selected chart.
 */
public class ChartContext {
	/** The chart tools act on the window's selected chart: usable while it has one */
	public static boolean isToolEnabled(ChartWindow window) {
		return window != null && window.hasSelection();
	}
}
