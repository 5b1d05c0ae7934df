/*
 * Rows come from the chart settings' quote list, reached through the controller's data model.
 * setRows stops the market data of the old rows and starts it for the new ones, with this panel as
 * subscriber. The table model reads bid, ask and last straight from each instrument's market data,
 * and a one-second Swing timer refreshes every row while the panel is showing. The creator
 * supplies the selection and model listeners; destroy removes them and stops the timer and the
 * streams, and it must be called for the subscriptions to end.
 */
package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartController;
import com.ib.chart.trader.ChartTrader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;

import ji18n.Language;

import trader.common.RowCounter;
import trader.common.data.table.TableModelListener;
import trader.common.hotkey.HotkeyCommand;
import trader.common.quote.QuoteTable;

/**
 * The quote table of a chart: a row for each instrument its graphs show, with its bid, ask and
 * last price, streamed while the row is listed and read again every second while the table shows. Picking a row charts its instrument.
 */
public class QuoteTablePanel extends JPanel {
	private static final String[] COLUMNS = {"Symbol", "Bid", "Ask", "Last"};

	private final ChartController controller;
	private final QuoteModel model = new QuoteModel();
	private final QuoteTable table = new QuoteTable();
	private final ListSelectionListener selectionHandler;
	private final TableModelListener tableListener;
	private final Timer timer;

	QuoteTablePanel(ClientContext session, ChartController controller, ChartWindow window, ChartTrader.OrderEntry orderEntry,
			ListSelectionListener selectionHandler, TableModelListener tableListener, HotkeyCommand hotkeys,
			ClientContext.OrderMonitor orderHandler, Object unused) {
		super(new BorderLayout());
		this.controller = controller;
		this.selectionHandler = selectionHandler;
		this.tableListener = tableListener;
		setRows(controller.getDataModel().getSettings().getQuotes());
		table.setModel(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(selectionHandler);
		model.addTableModelListener(tableListener);
		// The viewport starts three rows high and 300 pixels wide.
		table.setPreferredScrollableViewportSize(new java.awt.Dimension(300, 3 * table.getRowHeight()));
		add(new JScrollPane(table), BorderLayout.CENTER);
		timer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isShowing()) {
					// With no rows this fires rows 0 to 0; with five rows it fires 0 to 4. The
					// cells are read again every second whether or not the model was told of new
					// data.
					model.fireTableRowsUpdated(0, Math.max(0, model.getRowCount() - 1));
				}
			}
		});
		timer.start();
	}

	public QuoteTable getTable() {
		return table;
	}

	public TableModel getModel() {
		return model;
	}

	/** The instrument of the selected row, NONE when none is selected */
	public Instrument2 getSelectedInstrument() {
		int row = table.getSelectedRow();
		return row < 0 ? Instrument2.NONE : model.rows.get(row);
	}

	/** Counts the rows that hold the counter's instruments */
	public void countRows(RowCounter counter) {
		for (Instrument2 instrument : model.rows) {
			counter.countRow(instrument);
		}
	}

	/** Lists the chart's instruments again */
	public void refresh() {
		setRows(controller.getDataModel().getSettings().getQuotes());
		// The whole table is reported changed, because the row count can differ.
		model.fireTableDataChanged();
	}

	/** The rows' instruments stream their market data to the table while they are listed */
	private void setRows(List<Instrument2> instruments) {
		for (Instrument2 instrument : model.rows) {
			// The old rows must be stopped before the list is cleared; afterwards they can no
			// longer be reached to unsubscribe.
			instrument.getMarketData().stop(this);
		}
		model.rows.clear();
		model.rows.addAll(instruments);
		for (Instrument2 instrument : model.rows) {
			instrument.getMarketData().start(this, 1000);
		}
	}

	public static void refresh(QuoteTablePanel panel) {
		panel.refresh();
	}

	public void destroy() {
		timer.stop();
		// An empty list stops every row's stream and leaves the table empty.
		setRows(new ArrayList<Instrument2>());
		table.getSelectionModel().removeListSelectionListener(selectionHandler);
		model.removeTableModelListener(tableListener);
	}

	private static final class QuoteModel extends AbstractTableModel {
		private final List<Instrument2> rows = new ArrayList<Instrument2>();

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			return Language.get(COLUMNS[column]);
		}

		public Object getValueAt(int row, int column) {
			Instrument2 instrument = rows.get(row);
			MarketData data = instrument.getMarketData();
			switch (column) {
				case 0: return instrument.getSymbol();
				// Missing market data reads as 0, which price turns into a blank cell.
				case 1: return price(data == null ? 0 : data.getBid());
				case 2: return price(data == null ? 0 : data.getAsk());
				default: return price(data == null ? 0 : data.getLastPrice());
			}
		}

		/** A price not received yet shows blank */
		private static Object price(double value) {
			// Values that MarketRecord rejects, and zero or negative values, become null so the
			// cell stays empty. For example, 0 before the first quote gives a blank, while 101.5
			// gives that Double.
			return MarketRecord.isValid(value) && value > 0 ? Double.valueOf(value) : null;
		}
	}
}
