/*
 * A spinner from 1 to maxCount, starting at maxCount, sets how many of the symbols are charted, in
 * array order. Each one gets new settings built from the client's chart window config, then its
 * group settings, and the whole list goes to the layout policy.
 */
package com.ib.chart.settings.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

import jclient.ClientContext;
import jclient.Instrument2;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;
import cybezo.settings.LayoutPolicy;

/**
 * Asks how many of the symbols to chart, at most the layout's room; OK opens their charts as the
 * layout spreads them over windows.
 */
public class SubchartLayoutDialog {
	private final JFrame frame;
	private final int maxCount;
	private final LayoutPolicy layoutPolicy;
	private final Instrument2[] symbols;

	public SubchartLayoutDialog(JFrame frame, int maxCount, LayoutPolicy layoutPolicy, Instrument2[] symbols) {
		this.frame = frame;
		this.maxCount = maxCount;
		this.layoutPolicy = layoutPolicy;
		this.symbols = symbols;
	}

	public void open() {
		// maxCount must be at least 1 for the spinner model, and symbols needs at least maxCount
		// entries, since up to that many are read by index.
		JSpinner count = new JSpinner(new SpinnerNumberModel(maxCount, 1, maxCount, 1));
		if (JOptionPane.showConfirmDialog(frame, count, Language.get("Subchart_Layout"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			return;
		}
		ChartWindowConfig config = ClientContext.getInstance().getSettings().getChartSettings().getChartWindowConfig();
		List<TwsChartSettings> settingsList = new ArrayList<TwsChartSettings>();
		// For example, picking 3 with five symbols charts only the first three.
		for (int i = 0; i < ((Number) count.getValue()).intValue(); i++) {
			TwsChartSettings settings = ChartSettingsFactory.create(symbols[i], config, 1);
			ChartWindowManager.applyGroupSettings(symbols[i], settings);
			settingsList.add(settings);
		}
		layoutPolicy.openCharts(settingsList);
	}
}
