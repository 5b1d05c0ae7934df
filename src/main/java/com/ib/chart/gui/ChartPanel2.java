package com.ib.chart.gui;

import javax.swing.JPanel;

/**
 * Base of the chart panels: a panel showing one chart. The two flags switch the panels and their
 * helpers between their alternate code paths; both are off unless set.
 */
public abstract class ChartPanel2 extends JPanel {
	public static boolean flag;
	public static boolean flowFlag;

	/** Drops every series the chart shows */
	public abstract void clearSeries();

	/** Requests the chart's data again and redraws it */
	public abstract void refresh();
}
