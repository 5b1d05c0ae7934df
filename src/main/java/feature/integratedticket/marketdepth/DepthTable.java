package feature.integratedticket.marketdepth;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import lannovio.BookTableModel;
import lannovio.ColoredSideModel;
import lannovio.db;
import lannovio.DepthLevel;
import lannovio.DepthSettings;

import jccp.MarketDataType;

import jclient.Cell;
import jclient.DesktopUtils;
import jclient.Instrument2;
import jclient.MarketDataRequest;
import jclient.OrderListener;
import jclient.Quote;
import jclient.QuoteHandler;
import jclient.Row;
import jclient.record.DataRecord;

import jcolumn.Layout;

import jfix.FixOrderState;
import jfix.Contract2;

import jtable.layout.TableStyle;

import jutils.thread.BatchQueue;
import jutils.thread.Debouncer;
import jutils.Log;

import trader.common.TicketContext;
import trader.common.order.OrderTracker;
import trader.common.quote.QuoteTable;
import trader.order.OrderStore;

public class DepthTable extends BookTableModel<DepthRow> implements ColoredSideModel {

	public final static Comparator sortByPriority = new OrganizerNode();
	public final static Comparator sortByPrice = new ExpiryGroup();

	final OrderTracker orderTracker;
	private final TicketContext context;
	private final char sideCode;
	private final List<Runnable> pendingTasks = new CopyOnWriteArrayList<Runnable>();
	final Map<Instrument2, DepthRow[]> rowCache = new HashMap<Instrument2, DepthRow[]>();
	private final CurrencyKey rowFactory = new CurrencyKey(this);
	private final DepthSettings settings;
	private boolean filtering = false;
	private final List<Cell> subscribedRecords = new ArrayList<Cell>();
	private DataRecord secondaryRecord;
	private DataRecord primaryRecord;
	private final BatchQueue refreshThrottle = new BatchQueue(200, new RefreshAction(this));
	private final Debouncer updateTimer = Debouncer.create(200, new OptionLeaf(this));

	private final OrderListener dataListener = new StrikeNode(this);

	private final Observer recordObserver = new RecordObserver(this);

	public DepthTable(
			TicketContext ctx,
			Set<Instrument2> chains,
			Set<Instrument2> chainOptions,
			DataRecord primaryRecord,
			DataRecord secondaryRecord,
			Layout layout,
			char sidecode,
			boolean fixedrows,
			OrderStore orders,
			DepthSettings settings,
			QuoteTable quoteTable) {
		super(layout, layoutFor(ctx), false, fixedrows);
		this.context = ctx;
		this.primaryRecord = primaryRecord;
		this.secondaryRecord = secondaryRecord;
		this.orderTracker = new DepthOrderTracker(orders, ctx);
		this.sideCode = sidecode;
		this.settings = settings;
		int mdprio = db.priorityFor(ctx);
		if(quoteTable != null) {
			quoteTable.propagateTopDataPrio(mdprio);
		}
		boolean realtime = false;
		for(Instrument2 c : chains) {
			realtime = Instrument2.isRealtime(c);
			if(!realtime) {
				QuoteHandler q = new QuoteListener(this, c);
				q.setQuote(c.getQuote());
				c.subscribeQuotes(q, mdprio);
				c.getQuote().addRecord(this.primaryRecord);
				this.pendingTasks.add(new SubscriptionTask(this, c, q));
			}
		}
		for(Instrument2 c : chainOptions) {
			if(c != Instrument2.EMPTY) {
				if(c.hasDepthFeed()) {
					DepthListener l = new DepthListener(this, c);
					c.getDepthFeed().subscribe(l, 6);
					c.getDepthFeed().bindRecord(this.secondaryRecord);
					this.pendingTasks.add(new ChainNode(this, c, l));
				} else {
					QuoteHandler l = new FutureChain(this, c);
					l.setQuote(c.getQuote());
					c.subscribeQuotes(l, 6);
					c.getQuote().addRecord(this.primaryRecord);
					this.pendingTasks.add(new OptionChain(this, c, l));
				}
			}
		}
	}

	private static TableStyle layoutFor(TicketContext ctx) {
		return Instrument2.isRealtime(ctx.getInstrument()) ?
				TableStyle.DEFAULT :
				ctx.getInstrument().usesAlternateLayout() ?
						TableStyle.ALTERNATE :
						ctx.getInstrument().getSecType() != Contract2.ALTERNATE_TYPE ?
								TableStyle.DEFAULT :
								TableStyle.ALTERNATE;
	}

    public Instrument2 getSecurity() {
        return context.getInstrument();
    }

	void onQuote(Instrument2 c, Quote q) {
		DepthRow[] rows = null;
		// Side code '2' shows the bid side and '1' the ask side; a quote with no price on this
		// side leaves rows null, which clears the instrument's cached rows.
		if(('2' == sideCode && q.hasBid()) || ('1' == sideCode && q.hasAsk())) {
			// add row on side of book
			DepthRow r = rowFactory.acquire();
			r.setInstrument(c);
			r.setName(c.getName());
			if('2' == sideCode) {
				r.setPrice(q.getBid());
				r.setSize(q.getBidSize());
			} else {
				r.setPrice(q.getAsk());
				r.setSize(q.getAskSize());
			}
			rows = new DepthRow[] { r };
		}
		// A first update for an instrument goes through the throttled refresh queue; later updates
		// only trigger the debounced timer, which picks rows up from the cache.
		if(!replaceRows(c, rows)) {
			refreshThrottle.add(c);
		} else {
			updateTimer.trigger();
		}
	}

	void onDepth(Instrument2 c, DesktopUtils d, Object v) {
		DepthRow[] rows = null;
		// A CLEAR value leaves rows null so the instrument's rows are dropped from the cache.
		if(v != DesktopUtils.CLEAR) {
			DepthLevel[] src = '2' == sideCode ? d.getBook().getBidSide().getLevels() : d.getBook().getAskSide().getLevels();
			rows = new DepthRow[src.length];
			MarketDataRequest dt = c.getRequest(MarketDataType.DEEP);
			// Depth of the DEEP request, or 0 when the instrument has none; passed to every row
			// along with its level index.
			int size = dt == null ? 0 : dt.getNumRows();
			for(int i = 0; i < src.length; i++) {
				// Falls back to the instrument name only when the level has no market maker and is
				// not direct.
				String name = Log.isNotEmpty(src[i].getMarketMaker()) ? src[i].getMarketMaker() : (src[i].isDirect()) ? src[i].getMarketMaker() : c.getName();
				rows[i] = rowFactory.create(c, name, src[i].getPrice(), src[i].getSize(), src[i].isDirect(), size, i);
			}
		}
		if(!replaceRows(c, rows)) {
			refreshThrottle.add(c);
		} else {
			updateTimer.trigger();
		}
	}

	/**
	 * Swaps in the new rows for one instrument under the rowCache lock and recycles the old ones.
	 * Returns false the first time an instrument is seen (no previous entry), so the caller queues
	 * a full refresh instead of just triggering the update timer. A null rows value is stored
	 * as-is and marks that the instrument has no rows on this side.
	 */
	private boolean replaceRows(Instrument2 c, DepthRow[] rows) {
		DepthRow[] previousRows = null;
		synchronized(rowCache) {
			previousRows = rowCache.remove(c);
			rowCache.put(c, rows);
		}
		if(previousRows == null) return false;
		for(DepthRow r: previousRows) {
			rowFactory.recycle(r);
		}
		return true;
	}

	private void removeRowsFor(Instrument2 c) {
		for(Iterator<DepthRow> i = iterator(); i.hasNext(); ) {
			DepthRow r = i.next();
			// Order rows (RecordRow) belong to the order subscription, not the feed, so they
			// survive a feed refresh.
			if(r == null || c != r.getInstrument() || r instanceof RecordRow) continue;
			i.remove();
			rowFactory.recycle(r);
		}
	}

	private void addRows(DepthRow[] rows) {
		for(DepthRow r: rows) {
			addRow(r);
		}
	}

	private void addRow(DepthRow r) {
		if(passesFilter(r)) {
            appendRow(r);
        } else {
            rowFactory.recycle(r);
        }
	}

	private void sortRows() {
		sortBy('2' == sideCode ? sortByPriority : sortByPrice);
	}

	/**
	 * Running totals follow the current sort order, so this must run after sortRows. Example:
	 * sizes 100 at 10.0 then 300 at 11.0 give cumulative 100 then 400 and average prices 10.0 then
	 * 10.75. A zero running size gives Double.MAX_VALUE as the average.
	 */
	private void computeCumulative() {
		int cumulative = 0;
		double totalCost = 0;
		for(DepthRow r: this) {
			if(r == null) continue;
			cumulative += r.getSize();
			r.setCumulativeSize(cumulative);
			totalCost +=  r.getSize() * r.getPrice();
			double vwap =  cumulative != 0 ? totalCost/cumulative : Double.MAX_VALUE;
			r.setAveragePrice(vwap);
		}
	}

	private void assignColorIndex() {
		int colorIndex = 0;
		// MAX_VALUE marks "no previous row", so the first row keeps index 0.
		double lastPrice = Double.MAX_VALUE;
		for(DepthRow r: this) {
			if(r == null) continue;
			// The color index advances only when the price changes, so rows at the same price
			// share a color; it wraps modulo the palette length.
			if(Log.isValid(lastPrice)) {
				if(lastPrice != r.getPrice()) {
					colorIndex++;
				}
				r.setColorIndex(colorIndex % ROW_COLORS.length);
			} else {
				// for the first row, set its own color index to 0
				r.setColorIndex(colorIndex % ROW_COLORS.length);
			}
			lastPrice = r.getPrice();
		}
	}

	void refreshRows(Instrument2 c, DepthRow[] rows) {
		removeRowsFor(c);
		if(rows != null) {
			addRows(rows);
		}
		refreshAll();
	}

	/**
	 * Order matters: sort first, then cumulative sizes, then colors, since both later passes
	 * depend on row order.
	 */
	void refreshAll() {
		sortRows();
		computeCumulative();
		assignColorIndex();
		super.fireTableDataChanged();
	}

    @Override
	public void release() {
		// Each pending task undoes one subscription made in the constructor; they run once and are
		// then dropped.
		for(Runnable o: pendingTasks) {
			o.run();
		}
		pendingTasks.clear();
		getSession().getOrderRegistry().removeListener(dataListener);
		unsubscribeAll();
		refreshThrottle.clear();
		updateTimer.cancel();
		rowCache.clear();
		rowFactory.clear();
		clearRows();
		refreshThrottle.clear();
		super.fireTableDataChanged();
		super.release();
	}

    @Override
	public int getSideCount() {
		return 2;
	}

    @Override
	public Color getRowColor(int row) {
		return ROW_COLORS[((DepthRow)getRow(row)).getColorIndex()];
	}

    @Override
	public boolean isHighlighted(int row) {
		return getCell(row, -1).getRowType() == 531;
	}

	@Override
	protected boolean canEditCell(Component c, Row rowP, int viewCol, int imdlCol, boolean isRowSelected) {
		return false;
	}

	/**
	 * Turning filtering on subscribes to order updates and watches matching orders; turning it off
	 * detaches them and schedules removal of every order row.
	 */
	public void setFiltering(boolean filtering) {
		if(this.filtering == filtering) return;
		if(filtering) {
			getSession().getOrderRegistry().addListener(dataListener);
			subscribeRecords();
		} else {
			getSession().getOrderRegistry().removeListener(dataListener);
			unsubscribeAll();
			rebuildRows();
		}
		this.filtering = filtering;
	}

	private void subscribeRecords() {
		// take a list of orders matching the criteria
		Cell[] orders = getSession().getOrderRegistry().getOrdersFor(getSecurity().getKey());
		List<Cell> subscribableOrders = new ArrayList<Cell>();
		// Walks the order array from the end, so orders are watched in reverse of the order the
		// registry returned them.
		for(int i = orders.length - 1; i >=0; i--) {
			boolean subscribable = orderTracker.accepts(orders[i]);
			if(subscribable) {
				subscribableOrders.add(orders[i]);
			}
		}
		for(Cell r: subscribableOrders) {
			updateRecord(r);
		}
	}

	void updateRecord(final Cell r) {
		final char side = r.getSide();
		if(!subscribedRecords.contains(r)) {
			r.watch(recordObserver);
			subscribedRecords.add(r);
		}
		// An order is shown only on the opposite book side: sell-type sides '2' and '5' on the '1'
		// table, buy side '1' on the '2' table. Orders on the other side are still watched.
		if(!(('1' == sideCode && ('2' == side || '5' == side)) || ('2' == sideCode && '1' == side))) {
			return;
		}
		RecordRow r1 = new RecordRow(this, r);
		final Row existingRow = findRow(new ExpiryNode(this, r1));
		if(existingRow == null) {
			// A new row is added only for an order that has a state and is working; done or
			// stateless orders never get a row.
			if(r.getState() != FixOrderState.NONE && r.isWorking()) {
				appendRow(new RecordRow(this, r));
				sortRows();
				super.fireTableDataChanged();
			}
			return;
		}
		if(r.getState().isDone()) {
			removeRecord(r);
			return;
		}
		// refresh reports whether the row's sort position may have changed; if not, only that row
		// is repainted.
		final boolean isSorted = ((RecordRow)existingRow).refresh();
		if(!isSorted) {
			fireTableCellUpdated(indexOf(existingRow), -1);
		} else {
			sortRows();
			super.fireTableDataChanged();
		}
	}

	private void removeRecord(final Cell r) {
		if(subscribedRecords.contains(r)) {
			subscribedRecords.remove(r);
			r.unwatch(recordObserver);
		}
		// Row removal runs later on the Swing event thread.
		scheduleRow(new RecordRow(this, r));
	}

	private void rebuildRows() {
		for(Object o: new ArrayList<Object>(getRowModel().getAll())) {
			if(o instanceof RecordRow) {
				scheduleRow((RecordRow)o);
			}
		}
	}

	private void scheduleRow(final RecordRow r) {
		SwingUtilities.invokeLater(new FutureLeaf(this, r));
	}

	/**
	 * Only option rows are filtered. With the price filter on, an option without a reference price
	 * is dropped, a bid needs a price at or above it and an ask a price at or below it.
	 */
	private boolean passesFilter(DepthRow r) {
		boolean g = Contract2.OPTION.equals(r.getInstrument().getSecType());
		if(g && settings != null && settings.isFilterEnabled()) {
			if(settings.isPriceFilterEnabled()) {
				double strike = r.getInstrument().getQuote().getReferencePrice();
				if(!r.getInstrument().getQuote().hasReferencePrice()) {
					return false;
				}
				if(('2' == sideCode && r.getPrice() >= strike)
				   || ('1' == sideCode && r.getPrice() <= strike)) {
					return true;
				} else {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

    private void unsubscribeAll() {
		for(Cell r: subscribedRecords) {
			r.unwatch(recordObserver);
		}
		subscribedRecords.clear();
	}
}
