package com.ib.chart.charting;

import javax.swing.JPanel;

import solleza.ChartDefaults;

/**
 * The controls of a chart: what it shows of its data, such as its bar size and period.
 */
public abstract class ChartingPanel extends JPanel {
	/** Builds the controls */
	public abstract void init();

	/** Shows the values the controls start from */
	public abstract void setDefaults(ChartDefaults defaults);

	/** Shows the chart's current values */
	public abstract void refresh();

	/** Ends an edit in the controls */
	public abstract void stopEditing();

	public abstract void dispose();
}
