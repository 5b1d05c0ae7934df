package com.ib.chart.gui;

import javax.swing.event.TableModelEvent;

import trader.common.data.table.TableModelListener;

/** The chart's quote table changed: the chart's title and legend show its rows again */
final class ChartTableListener implements TableModelListener {
	private final SubChartPanel chart;

	/**
	 * The second argument is not used.
	 */
	ChartTableListener(SubChartPanel chart, Object unused) {
		this.chart = chart;
	}

	public void tableChanged(TableModelEvent e) {
		// Events that arrive after the chart is destroyed are ignored.
		if (!chart.isDestroyed()) {
			chart.refreshLegend();
		}
	}
}
