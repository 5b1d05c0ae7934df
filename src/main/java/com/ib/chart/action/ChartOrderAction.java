package com.ib.chart.action;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;
import com.ib.chart.trader.ChartTrader;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import jclient.Cell;
import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.Instrument2;
import jclient.PriceRules;

import trader.common.tag.Tag;
import trader.order.OrderDefaults;

/**
 * An order of the chart trader's quantity of the active chart window's selected chart: at the
 * price last pressed on its plot (a limit), or at the market. The bracket buys at the price with
 * a sell order taking the profit one percent above it. Outside a chart window the command goes to
 * the main window's tab, as other hotkeys do.
 */
class ChartOrderAction extends pelbetec.HotkeyAction {
	private static final double PROFIT = 0.01;

	private final char side;
	private final boolean atPrice;
	private final boolean bracket;

	ChartOrderAction(String name, char side, boolean atPrice) {
		super(new Tag(name));
		this.side = side;
		this.atPrice = atPrice;
		this.bracket = "Bracket".equals(name);
	}

	@Override
	public void perform(ClientContext2 frame) {
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (!(active instanceof ChartWindow) || !((ChartWindow) active).hasSelection()) {
			super.perform(frame);
			return;
		}
		SubChartPanel chart = ((ChartWindow) active).getSelectedChart();
		ChartTrader.OrderEntry entry = chart.getTradeHandler().getOrderEntry();
		double price = toTick(chart, chart.getController().getPlotPanel().getPopupPrice());
		if (!atPrice || price <= 0) {
			entry.placeOrder(side);
			return;
		}
		entry.placeOrder(side, price);
		Instrument2 instrument = chart.getPresenter().getInstrument();
		if (bracket && !Instrument2.isEmpty(instrument)) {
			double profit = toTick(chart, price * (1 + PROFIT));
			Cell taker = ChartTrader.createLimitOrder(instrument, '2', chart.getTradeHandler().getOrderSettings().getQuantity(), profit);
			taker.setAccount(entry.getAccount());
			ClientContext.getInstance().getOrderManager().placeOrder(taker, OrderDefaults.CHART_SOURCE);
		}
	}

	/** The price on the chart's contract's price increment; to the cent for an instrument without a contract */
	private static double toTick(SubChartPanel chart, double price) {
		PriceRules rules = Instrument2.isEmpty(chart.getPresenter().getInstrument()) ? null : chart.getPresenter().getInstrument().getPriceRules();
		return rules == null ? Math.round(price * 100) / 100.0 : rules.roundToTick(price);
	}
}
