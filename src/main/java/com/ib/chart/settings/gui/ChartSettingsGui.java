/*
 * Each open builds a new two-by-two form of period and bar size combos, preset from the settings.
 * It shows the form in a modal OK/Cancel dialog and, on OK, writes the picks into the same
 * settings object. The two factories differ only in where the result goes. createForWindow keeps
 * the window, so that window's settings manager applies the change. createForFrame has no window,
 * so a new window setup holding just this chart is built from the given config and shown.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.ChartWindowManager;

import solleza.data.PeriodUnit;
import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

/**
 * The settings of a chart about to open: its period and bar size. OK opens the chart, in the
 * given chart window or else in a new one.
 */
public class ChartSettingsGui {
	private static final TimePeriod[] PERIODS = {
		TimePeriod.of(1, PeriodUnit.DAY), TimePeriod.of(2, PeriodUnit.DAY), TimePeriod.of(1, PeriodUnit.WEEK),
		TimePeriod.of(1, PeriodUnit.MONTH), TimePeriod.of(3, PeriodUnit.MONTH), TimePeriod.of(1, PeriodUnit.YEAR)
	};
	private static final BarSize[] BAR_SIZES = {
		BarSizes.MIN_1, BarSizes.MIN_5, BarSizes.MIN_30, BarSizes.HOURLY, BarSizes.DAILY, BarSizes.WEEKLY, BarSizes.MONTHLY
	};

	private final JFrame owner;
	private final ChartWindow window;
	private final TwsChartSettings settings;
	private final ChartWindowConfig config;

	private ChartSettingsGui(JFrame owner, ChartWindow window, TwsChartSettings settings, ChartWindowConfig config) {
		this.owner = owner;
		this.window = window;
		this.settings = settings;
		this.config = config;
	}

	public static ChartSettingsGui createForFrame(JFrame frame, TwsChartSettings settings, ChartWindowConfig config) {
		return new ChartSettingsGui(frame, null, settings, config);
	}

	public static ChartSettingsGui createForWindow(ChartWindow window, TwsChartSettings settings) {
		return new ChartSettingsGui(window.getFrame(), window, settings, window.getConfig());
	}

	public void open() {
		JComboBox periods = new JComboBox(PERIODS);
		JComboBox barSizes = new JComboBox(BAR_SIZES);
		// With no stored period or bar size, the combos keep their first entry: one day and one
		// minute.
		if (settings.getTimePeriod() != null) {
			periods.setSelectedItem(settings.getTimePeriod());
		}
		TwsGraphSettings graph = settings.getPrimaryGraph();
		if (graph != null && graph.getBarSize() != null) {
			barSizes.setSelectedItem(graph.getBarSize());
		}
		JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel(Language.get("Period")));
		panel.add(periods);
		panel.add(new JLabel(Language.get("Bar_Size")));
		panel.add(barSizes);
		String title = settings.getTitle();
		if (JOptionPane.showConfirmDialog(owner, panel, title, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
			// Cancel, or closing the dialog, leaves the settings untouched.
			return;
		}
		TimePeriod period = (TimePeriod) periods.getSelectedItem();
		settings.setTimePeriod(period);
		// Without a primary graph, only the period is stored.
		if (graph != null) {
			// The stored bar size is the fitted one, which is not always the one picked.
			graph.setBarSize(BarSizes.fit(period, (BarSize) barSizes.getSelectedItem()));
		}
		if (window != null) {
			window.getSettingsManager().applySettings(settings);
		} else {
			ChartWindowSetting setup = new ChartWindowSetting(config);
			setup.addChart(settings);
			new ChartWindowManager().showWindow(setup);
		}
	}
}
