package com.ib.chart.gui;

import jclient.Instrument2;

/** The charts of one combo, which is to be charted always */
final class ComboChartMatcher implements SettingsListener {
	private final SubChartPanel owner;
	private final Instrument2 instrument;

	ComboChartMatcher(SubChartPanel owner, Instrument2 instrument) {
		this.owner = owner;
		this.instrument = instrument;
	}

	public boolean apply(SubChartPanel chart) {
		// The owner always matches. Any other chart matches when its presenter holds an instrument
		// equal to this one.
		return chart == owner || instrument.equals(chart.getPresenter().getInstrument());
	}
}
