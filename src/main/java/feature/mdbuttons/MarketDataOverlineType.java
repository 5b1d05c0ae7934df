/*
 * Overline type for market data that gives each table row a HmdsPermissionsBridgePanel, cached by
 * row until releaseOverline removes it. getOverlineFor only reads the cache.
 * getOverlineAndSubscribe may create a panel for an editable row, bind it to the row's instrument
 * and cache it. Both paths then refresh the panel's visibility for Row items whose panel is not
 * standalone. Column bounds come from MdButtonsUtilities.computeOverlineBounds for this type,
 * counting only visible columns.
 */
package feature.mdbuttons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableColumnModel;

import jclient.Row;

import jtable.basic.BasicTable;
import jtable.basic.TableView;
import jtable.jtsrow.TableRow;
import jtable.overline.BaseOverlineType;
import jtable.overline.Overline;
import jtable.overline.OverlineBounds;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineHandler;

import scanner.ScannerRow;

public class MarketDataOverlineType extends BaseOverlineType {
	/**
	 * Row to panel map; an entry lives until releaseOverline removes and disposes it.
	 */
	private final Map overlineCache = new HashMap();
	private final boolean withPrices;
	private final boolean fullDepth;

	@Override
	public OverlineDataType getDataType() {
		return OverlineDataType.MARKET_DATA;
	}

	public Overline getOverlineFor(TableView tableView, TableRow row) {
		return getOrCreateOverline(tableView, row, false);
	}

	public Overline getOverlineAndSubscribe(TableView tableView, TableRow row) {
		return getOrCreateOverline(tableView, row, true);
	}

	public OverlineHandler createOverlineHandler(BasicTable memento) {
		return new MdOverlineHandler(memento, this);
	}

	public MarketDataOverlineType(boolean showPrice) {
		this(showPrice, false);
	}

	public MarketDataOverlineType(boolean showPrice, boolean marketDepth) {
		this.withPrices = showPrice;
		this.fullDepth = marketDepth;
	}

	private Overline getOrCreateOverline(TableView tableView, TableRow row, boolean canCreate) {
		HmdsPermissionsBridgePanel overline = null;
		if (row == null)
			return overline;
		// Scanner rows pass false as the second argument to bindAccount and applyVisibility; other
		// rows pass true.
		boolean forScanner = row instanceof ScannerRow;
		overline = (HmdsPermissionsBridgePanel) this.overlineCache.get(row);
		if (overline == null && canCreate) {
			// A row that isEditable rejects gets no panel, so null is returned and nothing is
			// cached.
			if (HmdsPermissionsBridgePanel.isRowEditable(row))
				overline = new HmdsPermissionsBridgePanel(this.withPrices, this.fullDepth);
			if (overline != null) {
				if (row instanceof Row && !overline.getStandalone())
					overline.bindAccount(((Row) row).getInstrument(), !forScanner);
				this.overlineCache.put(row, overline);
			}
		}
		// This runs on cache hits too, so every lookup refreshes the panel's visibility for the
		// instrument.
		if (row instanceof Row && overline != null && !overline.getStandalone())
			overline.applyVisibility(((Row) row).getInstrument(), !forScanner);
		return overline;
	}

	/** A table's market data overline: the buttons' panel, with prices and depth as this type shows them. */
	public Overline create(jtable.basic.ClickTarget table) {
		return new HmdsPermissionsBridgePanel(this.withPrices, this.fullDepth);
	}

	public boolean acceptsOverline(Overline overlineContainer) {
		return true;
	}

	public void releaseOverline(TableRow row) {
		boolean debug = MdButtonsUtilities.debugFlag;
		Object temp = row;
		// A null row removes nothing, unless debugFlag is set.
		if (debug || temp != null) {
			temp = this.overlineCache.remove(row);
			Overline overline = (Overline) temp;
			// Disposal happens only for a panel that was actually cached for the row, unless
			// debugFlag is set.
			if (debug || overline != null)
				overline.dispose();
		}
	}

	public void disposeOverline(Overline overline) {
		overline.dispose();
	}

	public OverlineBounds computeColumnWidth(TableView tableView, TableColumnModel columnModel) {
		return MdButtonsUtilities.computeOverlineBounds(getDataType(), tableView, columnModel, false);
	}
}
