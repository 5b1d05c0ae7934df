package com.ib.chart.gui;

/** Charts a combo that is not charted automatically: the chart is forced and drawn */
final class ChartNowAction implements ChartContractAction {
	public void apply(SubChartPanel chart) {
		// The flag is set before the rebuild, so the rebuilt panel shows the chart.
		SubChartPanel.setComboChartForced(chart, true);
		chart.rebuildPanel();
		chart.tryRedraw();
	}
}
