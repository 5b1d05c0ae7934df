package com.ib.chart.gui;

/**
 * Acts on a chart's contract.
 */
public interface ContractListener {
	void apply(SubChartPanel chart);
}
