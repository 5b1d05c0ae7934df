package com.ib.chart.gui;

import jclient.Instrument2;

/**
 * What a command on a chart's contract row does with the contract it names: the chart charts it.
 */
public class ActionSpec {
	private final SubChartPanel chart;
	private final Instrument2 instrument;

	public ActionSpec(SubChartPanel chart, Instrument2 instrument) {
		this.chart = chart;
		this.instrument = instrument;
	}

	/** the row's contract */
	public Instrument2 getInstrument() {
		return instrument;
	}

	/** The chart shows the contract, unless it may not take it */
	public void apply(Instrument2 contract) {
		// Charts the contract passed in, not the one getInstrument returns. Nothing happens when
		// the chart refuses it.
		if (chart.canAddInstrument(contract)) {
			chart.addInstrument(contract);
		}
	}
}
