/*
 * Two combo boxes offer fixed lists of periods and bar sizes; init adds them and registers this
 * panel as their listener, and dispose removes it again. setDefaults and refresh copy the chart's
 * current settings into the boxes with the updating flag set, so selections made by code do not
 * come back as user picks. A user pick writes the period and a fitted bar size into the chart
 * settings, reads them back into the boxes, then reloads the chart through the shared context.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartingPanel;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.ChartDefaults;
import solleza.data.PeriodUnit;
import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.settings.TimePeriod;

/**
 * The chart's period and bar size pickers. A pick goes into the chart's settings (the bar size
 * fitted to the period) and the chart loads its bars again.
 */
final class ChartingPanelImpl extends ChartingPanel implements ActionListener {
	private static final TimePeriod[] PERIODS = {
		TimePeriod.of(1, PeriodUnit.DAY), TimePeriod.of(2, PeriodUnit.DAY), TimePeriod.of(1, PeriodUnit.WEEK),
		TimePeriod.of(1, PeriodUnit.MONTH), TimePeriod.of(3, PeriodUnit.MONTH), TimePeriod.of(1, PeriodUnit.YEAR)
	};
	private static final BarSize[] BAR_SIZES = {
		BarSizes.MIN_1, BarSizes.MIN_5, BarSizes.MIN_30, BarSizes.HOURLY, BarSizes.DAILY, BarSizes.WEEKLY, BarSizes.MONTHLY
	};

	private final SubChartPanel chart;
	private final ChartWindow window;
	private final ChartingContext context;
	private final JComboBox periods = new JComboBox(PERIODS);
	private final JComboBox barSizes = new JComboBox(BAR_SIZES);
	/**
	 * True while setDefaults selects items; JComboBox fires action events for selections made by
	 * code too, and actionPerformed ignores them while this is set.
	 */
	private boolean updating;

	ChartingPanelImpl(SubChartPanel chart, ChartWindow window, ChartingContext context) {
		super();
		this.chart = chart;
		this.window = window;
		this.context = context;
		setLayout(new FlowLayout(FlowLayout.LEFT, 4, 0));
		setOpaque(false);
	}

	public void init() {
		add(periods);
		add(barSizes);
		periods.addActionListener(this);
		barSizes.addActionListener(this);
		// The controls stay hidden in a thumbnail window.
		setVisible(!window.isThumbnail());
	}

	public void setDefaults(ChartDefaults defaults) {
		updating = true;
		if (defaults.getTimePeriod() != null) {
			periods.setSelectedItem(defaults.getTimePeriod());
		}
		// a graph of no bar size of its own is charted in daily bars (DataModel.load)
		barSizes.setSelectedItem(defaults.getBarSize() != null ? defaults.getBarSize() : BarSizes.DAILY);
		updating = false;
	}

	public void refresh() {
		setDefaults(ChartDefaults.from(chart.getChartSettings()));
	}

	public void stopEditing() {
		periods.hidePopup();
		barSizes.hidePopup();
	}

	public void dispose() {
		periods.removeActionListener(this);
		barSizes.removeActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		TwsChartSettings settings = chart.getChartSettings();
		TwsGraphSettings graph = settings.getPrimaryGraph();
		// A pick is dropped while the boxes are being set by code, when the chart has no primary
		// graph, or when its settings are locked.
		if (updating || graph == null || settings.isLocked()) {
			return;
		}
		TimePeriod period = (TimePeriod) periods.getSelectedItem();
		settings.setTimePeriod(period);
		// The stored bar size is whatever BarSizes.fit returns for the period and the picked size,
		// so it can differ from the pick; refresh then shows the stored value in the box.
		graph.setBarSize(BarSizes.fit(period, (BarSize) barSizes.getSelectedItem()));
		refresh();
		context.reload();
	}
}
