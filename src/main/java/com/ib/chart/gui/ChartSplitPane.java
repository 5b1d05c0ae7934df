package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.trader.ChartTrader;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import belvalio.chart.TwsChartSettings;

/**
 * The chart beside its chart trader: the chart on the left, the trader on the right, the divider
 * where the chart's settings last had it.
 */
final class ChartSplitPane extends JSplitPane {
	private final ChartWindow window;
	private final TwsChartSettings settings;

	ChartSplitPane(ChartWindow window, TwsChartSettings settings, ChartTrader trader, JPanel chartArea) {
		super(HORIZONTAL_SPLIT, true, chartArea, trader.getComponent());
		this.window = window;
		this.settings = settings;
		// Weight 1 gives all extra width to the chart, so the trader keeps its width as the window
		// grows.
		setResizeWeight(1.0);
		setBorder(null);
		// A stored location of zero or less counts as none, and the split pane places the divider
		// itself.
		if (settings.getDividerLocation() > 0) {
			setDividerLocation(settings.getDividerLocation());
		}
	}

	/** Lays the two sides out again after the window's layout changed */
	void refresh() {
		// A stored location at or beyond the window's current width is not applied, so the trader
		// is not pushed out of view.
		if (settings.getDividerLocation() > 0 && settings.getDividerLocation() < window.getWidth()) {
			setDividerLocation(settings.getDividerLocation());
		}
		revalidate();
	}
}
