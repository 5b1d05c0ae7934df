/*
 * Shared helpers for the market data buttons and overlines. They check access against the
 * ClientContext session, attach and detach record listeners on an instrument and down its chain of
 * underlyings, and schedule overline refreshes for several table kinds through Log.runLater. They
 * also build overline types, compute the column span an overline covers, and shrink button fonts.
 * addRecord applies onButtonState along the chain, and removeRecord applies offButtonState.
 * DataTable overlines are cached per table and id in a weakly keyed map that serves as its own
 * lock.
 */
package feature.mdbuttons;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.table.TableColumnModel;

import jclient.ClientContext;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.TableFormat;
import jclient.Row;
import jclient.TablePage;
import jclient.TickerItem;
import jclient.record.RecordListener;

import jcolumn.DummyColumn;

import jtable.basic.BasicTable;
import jtable.basic.ClickTarget;
import jtable.basic.IColumn;
import jtable.basic.TableView;
import jtable.overline.BaseOverlineType;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineType;

import jutils.Log;

import trader.common.data.table.DataTable;
import trader.common.data.table.HidableColumnModel;
import jalrotor.portfolio.PortfolioTable;

public class MdButtonsUtilities {
	/**
	 * Buttons whose font size is larger than this are shrunk by shrinkButtonFont; it is public and
	 * mutable.
	 */
	public static int fontSizeThreshold = 10;
	public static int buttonHeight = 13;
	public static final Dimension gapSize = new Dimension(1, 3);
	public static final ButtonUI buttonUI = new ButtonUI();
	private static MarketDataListener onButtonState = new MarketDataRefresher();
	private static MarketDataListener offButtonState = new MarketDataRelease();
	private static final TableFormat defaultTableFormat = new NoOpListener();

	/**
	 * When set, several of the guards below are bypassed or inverted.
	 */
	public static boolean debugFlag;

	private static ClientContext getSession() {
		return ClientContext.getInstance();
	}

	/**
	 * Returns the session's restricted flag unchanged.
	 */
	protected static boolean hasFullAccess() {
		return getSession().isRestricted();
	}

	/**
	 * Returns true only on an unrestricted session when the market data is non-null and enabled,
	 * and the session holds the permission but not the subscription for its service key. Null
	 * input gives false.
	 */
	public static boolean isExcluded(MarketData sub) {
		boolean debug = debugFlag;
		if (!hasFullAccess()) {
			MarketData temp = sub;
			if (debug || temp == null)
				return false;
			if (debug || !temp.isEnabled())
				return false;
			if (debug || !getSession().getPermissions().hasPermission(sub.getServiceKey()))
				return false;
			if (debug || getSession().getPermissions().hasSubscription(sub.getServiceKey()))
				return false;
			return true;
		}
		return false;
	}

	public static void addRecord(Instrument2 instrument, RecordListener record) {
		addRecord(instrument, record, null);
	}

	/**
	 * The listener goes onto the instrument's own market data, and onButtonState is then handled
	 * for each underlying in the chain.
	 */
	public static void addRecord(Instrument2 instrument, RecordListener record, TablePage filter) {
		instrument.getMarketData().addListener(record);
		applyToChain(instrument, record, filter, onButtonState);
	}

	public static void removeRecord(Instrument2 instrument, RecordListener record) {
		removeRecord(instrument, record, null);
	}

	/**
	 * Mirrors addRecord: removes the listener from the instrument and walks the chain with
	 * offButtonState.
	 */
	public static void removeRecord(Instrument2 instrument, RecordListener record, TablePage filter) {
		instrument.getMarketData().removeListener(record);
		applyToChain(instrument, record, filter, offButtonState);
	}

	public static void refreshCustomTable(Row row, CustomTable table) {
		Log.runLater(new TableOverlineUpdater(table, row));
	}

	public static void refreshDataTable(TickerItem item, DataTable table) {
		Log.runLater(new DataTableOverlineUpdater(table, item));
	}

	public static void refreshPortfolioTable(TickerItem item, PortfolioTable table) {
		Log.runLater(new PortfolioTableOverlineUpdater(table, item));
	}

	/**
	 * A null item schedules nothing.
	 */
	public static void refreshTable(TickerItem item, BasicTable table) {
		if (item == null)
			return;
		Log.runLater(new RowUpdater((ClickTarget) table, item));
	}

	public static Runnable createRefreshTask(BasicTable table) {
		return new TableRowVisitor((ClickTarget) table);
	}

	/**
	 * Sets the row's availability for four overline kinds, each taken from its own provider's
	 * check.
	 */
	private static void updateOverlineColumns(Row row, BasicTable optionTable, TableView tableView,
			TableColumnModel columnModel) {
		boolean hasData = MoodyRatingsOverlineProvider.checkAvailability(tableView, columnModel, row.getInstrument());
		optionTable.setOverlineAvailable(row, OverlineDataType.MOODY_RATINGS, hasData);
		hasData = WshOverlineProvider.checkAvailability(tableView, columnModel, row.getInstrument());
		optionTable.setOverlineAvailable(row, OverlineDataType.WSH, hasData);
		hasData = FundamentalsOverlineProvider.checkAvailability(tableView, columnModel, row.getInstrument());
		optionTable.setOverlineAvailable(row, OverlineDataType.FUNDAMENTALS, hasData);
		hasData = PlainOverlineProvider.checkStatus(tableView, columnModel, row.getInstrument());
		optionTable.setOverlineAvailable(row, OverlineDataType.NO_FAUX_DATA, hasData);
	}

	/**
	 * Weak keys let a table's entry go once the table is otherwise unreachable; the inner id maps
	 * hold their panels strongly.
	 */
	private static final java.util.Map<DataTable, java.util.Map<String, jtable.overline.Overline>> TABLE_OVERLINES =
			new java.util.WeakHashMap<DataTable, java.util.Map<String, jtable.overline.Overline>>();

	/**
	 * The table's overline of the id (a market data panel); a missing one is made when create is set,
	 * else null is returned.
	 */
	public static jtable.overline.Overline getOrCreateOverline(String id, DataTable table,
			trader.common.data.table.ColumnsMgr columns, boolean create) {
		// Locking the map makes the lookup, creation and insertion one step, so two threads asking
		// for the same table and id get the same panel.
		synchronized (TABLE_OVERLINES) {
			java.util.Map<String, jtable.overline.Overline> overlines = TABLE_OVERLINES.get(table);
			if (overlines == null) {
				overlines = new java.util.HashMap<String, jtable.overline.Overline>();
				TABLE_OVERLINES.put(table, overlines);
			}
			jtable.overline.Overline overline = overlines.get(id);
			if (overline == null && create) {
				// New panels created here show neither prices nor depth.
				overline = new HmdsPermissionsBridgePanel(false, false);
				overlines.put(id, overline);
			}
			return overline;
		}
	}

	public static OverlineType createOverline(OverlineDataType type, boolean showPrice, boolean marketDepth) {
		BaseOverlineType overline = null;
		// The type must be an OverlineDataType.Standard, or the cast throws ClassCastException.
		// Any constant outside the five cases returns null.
		switch ((OverlineDataType.Standard) type) {
			case MARKET_DATA:
				overline = new MarketDataOverlineType(showPrice, marketDepth);
				break;
			case MOODY_RATINGS:
				overline = new MoodyRatingsOverlineProvider();
				break;
			case WSH:
				overline = new WshOverlineProvider();
				break;
			case FUNDAMENTALS:
				overline = new FundamentalsOverlineProvider();
				break;
			case NO_FAUX_DATA:
				overline = new PlainOverlineProvider();
		}
		return overline;
	}

	// x is the offset of the first matching column; width covers it and the following
	// empty, dummy or same-type columns. exclusive is set when another column ends the run.
	public static OverlineBounds computeOverlineBounds(OverlineDataType type, TableView tableView,
			TableColumnModel columnModel, boolean includeHidden) {
		// Example: column widths 50, 80, 30 and 40, where column 1 is this type's overline, column
		// 2 is a DummyColumn and column 3 is an ordinary column. x becomes 50, width 80 + 30 =
		// 110, and column 3 sets exclusive, giving (50, 110, true). With no matching column, x is
		// the total width and width is 0.
		int x = 0;
		int width = 0;
		boolean exclusive = false;
		if (tableView != null && columnModel != null)
			for (int i = 0; i < columnModel.getColumnCount(); i++) {
				IColumn column = tableView.getColumn(i, 0);
				int tempWidth = columnModel.getColumn(i).getWidth();
				boolean storedColumn = column instanceof OverlineColumn;
				if (storedColumn && ((OverlineColumn) column).getOverlineDataType() == type) {
					if (columnModel instanceof HidableColumnModel) {
						boolean isStoreHidden = ((HidableColumnModel) columnModel).isHidden(i);
						// A matching column whose hidden state differs from includeHidden is
						// skipped, but its width still counts toward x.
						if (isStoreHidden != includeHidden) {
							x += tempWidth;
							continue;
						}
					}
					width = tempWidth;
					for (int j = i + 1; j < columnModel.getColumnCount(); j++) {
						IColumn nextCol = tableView.getColumn(j, 0);
						tempWidth = columnModel.getColumn(j).getWidth();
						// A null column also extends the span, like a dummy or same-type column.
						if (nextCol != null && !(nextCol instanceof DummyColumn)
								&& !(nextCol instanceof OverlineColumn
										&& ((OverlineColumn) nextCol).getOverlineDataType() == type)) {
							exclusive = true;
							break;
						}
						width = width + tempWidth;
					}
					break;
				}
				x += tempWidth;
			}
		return new OverlineBounds(x, width, exclusive);
	}

	// Applies the listener to the underlying, waiting for it to be resolved first if needed.
	private static void applyToChain(Instrument2 instrument, RecordListener record, TablePage filter,
			MarketDataListener listener) {
		boolean debug = debugFlag;
		Instrument2 actualContract = instrument;
		// Without debugFlag the walk starts at the underlying and stops at an instrument that has
		// none.
		if (!debug) {
			if (!actualContract.hasUnderlying())
				return;
			actualContract = instrument.getUnderlying();
		}
		if (!actualContract.hasDetails()) {
			// Details are requested with a ContractLoadCallback carrying the listener, record and
			// filter, and without debugFlag this call returns right after the request.
			actualContract.requestDetails(new ContractLoadCallback(listener, record, filter));
			if (!debug)
				return;
		}
		listener.handle(record, filter, actualContract);
		// Deeper levels use the same listener that started the walk.
		applyToChain(actualContract, record, filter, listener);
	}

	/**
	 * True only when the session is connected, the instrument has details, and its market data
	 * exists, streams and is neither frozen nor delayed, and a bid or ask differs from
	 * Double.MAX_VALUE. A value of Double.MAX_VALUE counts as absent.
	 */
	public static boolean hasOverlineData(Instrument2 instrument) {
		boolean isConnected = getSession().isConnected();
		if (!isConnected)
			return false;
		if (!instrument.hasDetails())
			return false;
		if (instrument.getMarketData() == null)
			return false;
		if (!instrument.getMarketData().isStreaming())
			return false;
		if (instrument.getMarketData().isFrozen())
			return false;
		if (instrument.getMarketData().isDelayed())
			return false;
		if (instrument.getMarketData().getBid() != Double.MAX_VALUE)
			return true;
		if (instrument.getMarketData().getAsk() != Double.MAX_VALUE)
			return true;
		return false;
	}

	public static Font shrinkFont(Font font) {
		Font shrunkenFont = font;
		// Sizes above 6 drop by 2, so 12 becomes 10 and 7 becomes 5, while 6 or less is returned
		// as is. With debugFlag set, the font is never changed.
		if (!debugFlag)
			shrunkenFont = (font.getSize() - 6 > 0)
					? new Font(font.getName(), font.getStyle(), font.getSize() - 2)
					: shrunkenFont;
		return shrunkenFont;
	}

	public static void shrinkButtonFont(JButton button) {
		boolean debug = debugFlag;
		if (debug || button != null) {
			// With the threshold at 10, a size of 12 shrinks to 10 and a second call leaves it
			// there, because 10 is not above 10. A null button is ignored unless debugFlag is set.
			if (debug || button.getFont().getSize() > fontSizeThreshold)
				button.setFont(shrinkFont(button.getFont()));
		} else
			return;
	}

	static TableFormat getTableFormat() {
		return defaultTableFormat;
	}

	static void updateColumns(Row row, BasicTable table, TableView tableView, TableColumnModel columnModel) {
		updateOverlineColumns(row, table, tableView, columnModel);
	}

	static MarketDataListener getOnButtonState() {
		return onButtonState;
	}

	/**
	 * Package access to the chain walk with any listener.
	 */
	static void applyChain(Instrument2 instrument, RecordListener record, TablePage filter,
			MarketDataListener listener) {
		applyToChain(instrument, record, filter, listener);
	}

	/** The listener hears the access level of the instrument's market data change. */
	public static void addListener(Instrument2 instrument, AccessLevelListener listener) {
		instrument.getMarketData().addListener(listener);
	}

	public static void removeListener(Instrument2 instrument, AccessLevelListener listener) {
		instrument.getMarketData().removeListener(listener);
	}
}
