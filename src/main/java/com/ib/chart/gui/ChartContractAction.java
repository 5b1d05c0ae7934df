package com.ib.chart.gui;

/**
 * Acts on a chart's contract.
 */
public interface ChartContractAction {
	/**
	 * Called with the chart whose contract the action acts on.
	 */
	void apply(SubChartPanel chart);
}
