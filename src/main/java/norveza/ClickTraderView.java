package norveza;

import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import norveza.columns.ClickTraderBaseColumn;

import pelbetec.HotkeyMouseEvent;

import jtable.basic.RendererConfigurator;
import jtable.basic.TableColumnList;
import jtable.basic.TextRenderer;
import jtable.basic.TableView;

/**
 * The model of the ClickTrader ladder: its price rows under the ladder's columns, shown as the
 * window's settings say.
 */
@SuppressWarnings("serial")
public class ClickTraderView extends TableView implements RendererConfigurator {
	private final ClickTraderConfig config;

	public ClickTraderView(ClickTraderConfig config, TableColumnList columns) {
		// Each view starts with its own empty row list; the window's centring fills it.
		super(columns, new ClickTraderRowList());
		this.config = config;
	}

	public ClickTraderConfig getConfig() {
		return config;
	}

	/** whether the rows of the day's high and low are coloured */
	public boolean isHighLowShown() {
		return config.isHighLowShown();
	}

	/** The cell's column shows its level in the renderer. */
	public void configureRenderer(JTable table, TextRenderer renderer, int row, int column, boolean isSelected, boolean hasFocus) {
		// Delegates to the table view's own preparation, so the column of the cell decides what
		// the renderer shows.
		prepareRenderer(table, renderer, row, column, isSelected, hasFocus);
	}

	/** the ladder's price step between two levels */
	public static final double TICK = 0.01;

	private ClickTraderTablePanel tablePanel;

	/** the panel showing the ladder's table; null until a window shows the ladder */
	public ClickTraderTablePanel getTablePanel() {
		return tablePanel;
	}

	public void setTablePanel(ClickTraderTablePanel tablePanel) {
		this.tablePanel = tablePanel;
	}

	/**
	 * Acts on a click on the column's cell of the level: the window showing the ladder trades on it.
	 * True when the click was used.
	 */
	public boolean trade(ClickTraderBaseColumn column, ClickTraderOrder order, HotkeyMouseEvent evt) {
		// The window is looked up on every click, not kept. A click is unused (false) while the
		// panel is unset, not in a window, or in a window that is not a ClickTraderWindow.
		Window window = tablePanel == null ? null : SwingUtilities.getWindowAncestor(tablePanel);
		return window instanceof ClickTraderWindow && ((ClickTraderWindow) window).trade(column, order, evt.getEvent());
	}

	// The window trading on the ladder, the armed state of its clicks, and the modify of a level's order.
	private final Marker marker = new Marker();

	/** the ladder's window, or null while the ladder is shown in none */
	public ClickTraderGlobals getTraderModel() {
		// Same lookup as trade, so this is null in the same cases.
		Window window = tablePanel == null ? null : SwingUtilities.getWindowAncestor(tablePanel);
		return window instanceof ClickTraderGlobals ? (ClickTraderGlobals) window : null;
	}

	/** the contract of the ladder's window; null while the ladder is shown in none */
	public jclient.Contract getContract() {
		ClickTraderGlobals model = getTraderModel();
		return model == null ? null : model.getInstrument().getContract();
	}

	/** Sends the level's order again at the level's price: the server modifies the working order. */
	public void modifyOrder(ClickTraderOrder order) {
		// The level's price is written onto the order before it is placed, so the order goes out
		// at the level's price and not at its old one.
		order.getOrder().setLimitPrice(order.getPrice());
		jclient.ClientContext.getInstance().getOrderManager().placeOrder(order.getOrder(), trader.order.OrderSource.USER);
	}

	public Marker getMarker() {
		return marker;
	}

	/** Whether the ladder's clicks are armed: its sizes are then painted in the armed colours. */
	public static class Marker {
		/**
		 * volatile, so a change made on one thread is seen by readers on any other.
		 */
		private volatile boolean armed;

		public boolean isArmed() {
			return armed;
		}

		public void setArmed(boolean armed) {
			this.armed = armed;
		}
	}
}
