package com.ib.chart.charting;

/**
 * What an undoable chart edit changed: the chart's data settings (period, bar size) or its
 * drawings.
 */
public enum UndoCategory {
	/**
	 * UndoManager.clearCategory drops edits by these, so one kind can be cleared while the other
	 * stays.
	 */
	CHART_DATA, DRAWINGS
}
