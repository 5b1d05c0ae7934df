package com.ib.chart.trader;

import com.ib.chart.charting.ExecutionManager;
import com.ib.chart.gui.SubChartPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableModel;

import org.jfree.chart.annotations.XYTextAnnotation;

import cybezo.hotkey.HotkeyRegistry;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import ji18n.Language;

import trader.action.ActionMenu;
import trader.order.OrderDefaults;

/**
 * The chart trader: places orders of the chart's instrument from the chart, in the session's
 * account, its quantity kept from one chart trader to the next. Its panel sits beside the chart
 * when the chart shows it; its Buy and Sell actions are also the chart's action menu.
 */
public class ChartTrader {
	/**
	 * Shared by every chart trader: saveState writes it and reset and new spinners read it, so the
	 * last chart trader saved sets the quantity of the next. It starts at 100.
	 */
	private static int s_savedQuantity = 100;

	private final ClientContext session;
	private final SubChartPanel chart;
	private final ClientContext.OrderMonitor orderHandler;
	private final ExecutionManager executionManager;
	private final OrderSettings orderSettings = new OrderSettings();
	private final OrderEntry orderEntry = new OrderEntry();
	private final HotkeyRegistry hotkeys = new HotkeyRegistry();
	private final Action buyAction = new SideAction("Buy", '1');
	private final Action sellAction = new SideAction("Sell", '2');
	private final ActionProvider actionProvider = new ActionProvider();
	private final JLabel instrumentLabel = new JLabel();
	/**
	 * The spinner allows 1 to 1,000,000 in steps of 100. It opens at the saved quantity, not at a
	 * fixed default.
	 */
	private final JSpinner quantity = new JSpinner(new SpinnerNumberModel(s_savedQuantity, 1, 1000000, 100));
	private final JPanel component = new JPanel(new BorderLayout());
	private TableModel quoteModel;

	public ChartTrader(ClientContext session, SubChartPanel chart, ClientContext.OrderMonitor orderHandler, ExecutionManager executionManager) {
		this.session = session;
		this.chart = chart;
		this.orderHandler = orderHandler;
		this.executionManager = executionManager;
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(quantity);
		buttons.add(new JButton(buyAction));
		buttons.add(new JButton(sellAction));
		component.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		component.add(instrumentLabel, BorderLayout.NORTH);
		component.add(buttons, BorderLayout.CENTER);
	}

	public JComponent getComponent() {
		return component;
	}

	public OrderEntry getOrderEntry() {
		return orderEntry;
	}

	public OrderSettings getOrderSettings() {
		return orderSettings;
	}

	public HotkeyRegistry getHotkeys() {
		return hotkeys;
	}

	public ActionProvider getActionProvider() {
		return actionProvider;
	}

	/** The model of the chart's quote table */
	public void setQuoteModel(TableModel model) {
		this.quoteModel = model;
	}

	/** Keeps the quantity for the next chart trader */
	public void saveState() {
		// This is static, so several open chart traders overwrite one another, and the last one to
		// save wins.
		s_savedQuantity = orderSettings.getQuantity();
	}

	/** Shows the chart's instrument and whether it can be traded */
	public void refresh() {
		Instrument2 instrument = chart.getPresenter().getInstrument();
		instrumentLabel.setText(Instrument2.isEmpty(instrument) ? "" : instrument.getSymbol());
		// Orders need both an instrument and chart orders enabled in the window's config. The
		// label needs only the instrument.
		boolean enabled = !Instrument2.isEmpty(instrument) && chart.getWindowConfig().isChartOrderEnabled();
		buyAction.setEnabled(enabled);
		sellAction.setEnabled(enabled);
		// The executions setting is applied again on every refresh, so a change to the window
		// config shows at the next refresh.
		executionManager.setShowExecutions(chart.getWindowConfig().isShowExecutions());
	}

	public void layoutDone() {
		// Refresh runs first so the label's new text is in place before the panel is laid out
		// again.
		refresh();
		component.revalidate();
	}

	/** The quantity back at its saved value */
	public void reset() {
		quantity.setValue(s_savedQuantity);
	}

	public void cleanup() {
		// The quantity is saved before the trading overlay goes, so it survives this chart trader.
		saveState();
		chart.getController().clearTradingOverlay();
	}

	/** Where the chart's orders go: the session's account */
	public class OrderEntry {
		public String getAccount() {
			return session.getAccountCode();
		}

		/** Buys ('1') or sells ('2') the chart trader's quantity of the chart's instrument at the market */
		public void placeOrder(char side) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			// With an empty instrument, no order is sent and no mark is drawn.
			if (!Instrument2.isEmpty(instrument)) {
				OrderCreator creator = new OrderCreator(OrderDefaults.CHART_SOURCE);
				creator.setSide(side);
				creator.setQuantity(orderSettings.getQuantity());
				// The account code is read from the session on every order, not kept.
				creator.setAccount(new jalrotor.defaults.AccountSpec(getAccount()));
				orderHandler.submit(instrument, creator);
				// The mark is drawn only after the order has been handed to the order monitor.
				markOrder(side, instrument);
			}
		}

		/** Buys ('1') or sells ('2') the chart trader's quantity of the chart's instrument at the limit */
		public void placeOrder(char side, double limit) {
			Instrument2 instrument = chart.getPresenter().getInstrument();
			if (!Instrument2.isEmpty(instrument)) {
				jclient.Cell order = createLimitOrder(instrument, side, orderSettings.getQuantity(), limit);
				order.setAccount(getAccount());
				session.getOrderManager().placeOrder(order, OrderDefaults.CHART_SOURCE);
				markOrder(side, instrument);
			}
		}
	}

	/** A limit order of the instrument, of the side ('1' buy, '2' sell), not yet placed */
	public static jclient.Cell createLimitOrder(Instrument2 instrument, char side, double quantity, double limit) {
		jclient.Cell cell = new jclient.Cell(instrument.getContract());
		// Only '2' sells. Any other char, not just '1', gives a buy.
		cell.setSell(side == '2');
		cell.setQuantity(quantity);
		cell.setOrderTypeCode("LMT");
		cell.setLimitPrice(limit);
		return cell;
	}

	/** Marks the order on the chart: B or S at the instrument's last price, now */
	private void markOrder(char side, Instrument2 instrument) {
		// With no market data, or a last price of 0 or less, no mark is drawn. The mark's x is the
		// current time in ms and its y is the last price.
		double price = instrument.getMarketData() == null ? 0 : instrument.getMarketData().getLastPrice();
		if (price > 0) {
			XYTextAnnotation mark = new XYTextAnnotation(side == '2' ? "S" : "B", System.currentTimeMillis(), price);
			mark.setPaint(side == '2' ? Color.RED : Color.BLUE);
			chart.getController().addTradingMark(mark);
		}
	}

	/** The size of the chart's orders */
	public class OrderSettings {
		public int getQuantity() {
			// The spinner's value is a Number, so it is cast and cut to an int.
			return ((Number) quantity.getValue()).intValue();
		}
	}

	/** The chart trader's actions as a menu */
	public class ActionProvider {
		public ActionMenu getMenu() {
			// A new menu is built on each call around the same two actions, so enabling them in
			// refresh shows in every menu.
			return new ActionMenu(new Action[] {buyAction, sellAction});
		}
	}

	private class SideAction extends AbstractAction {
		private final char side;

		SideAction(String key, char side) {
			// The key is looked up in Language for the label. The side char is passed unchanged to
			// placeOrder.
			super(Language.get(key));
			this.side = side;
		}

		public void actionPerformed(ActionEvent e) {
			orderEntry.placeOrder(side);
		}
	}
}
