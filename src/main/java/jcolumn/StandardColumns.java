package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

/**
 * The day's open, high and low price columns, which the default column sets add. Each shows one
 * market-data field of the row's instrument, in its price format, and sorts by it. The code names
 * no ids for them, so they take ids the ticker columns leave free (10, 11, 12).
 */
public class StandardColumns {
	public static final Column OPEN = new PriceFieldColumn(10, 1110, SnapshotMarketData.OPEN_PRICE, "Open");
	public static final Column HIGH = new PriceFieldColumn(11, 1111, SnapshotMarketData.HIGH, "High");
	public static final Column LOW = new PriceFieldColumn(12, 1112, SnapshotMarketData.LOW, "Low");

	private static class PriceFieldColumn extends SnapshotSortableTickerColumn {
		private final SnapshotMarketData field;
		private final String title;
		private final List sortKeys;

		PriceFieldColumn(int id, int sortId, SnapshotMarketData field, String title) {
			super(id, sortId, ColumnGroups.PRICES);
			this.field = field;
			this.title = title;
			// Each column builds its one-field sort key list once and keeps it.
			this.sortKeys = createFieldList(new SnapshotMarketData[] { field });
			setAlignment(SwingConstants.RIGHT);
			setTitle(Language.get(title));
		}

		/** The settings reader's: an empty column, which readResolve replaces */
		private PriceFieldColumn() {
			this(0, 0, null, "");
		}

		/** The catalogue's open, high or low column of the id read, as the pages share it */
		private Object readResolve() {
			// Every page then shares the column registered in TickerColumns. An id the catalogue
			// lacks gives null.
			return TickerColumns.getCatalog().getColumn(getId());
		}

		@Override
		public void init(jclient.ClientContext context, Layout layout, int id) {
			// Uses the column's own id, not the one passed in.
			super.init(context, layout, getId());
			setTitle(Language.get(title));
		}

		private double price(Row row) {
			Instrument2 instrument = row.getInstrument();
			return Instrument2.hasNoMarketData(instrument) ? Double.MAX_VALUE : instrument.getMarketData().get(field);
		}

		@Override
		public Object getValue(Row row) {
			double price = price(row);
			return MarketRecord.isValid(price) ? row.getInstrument().getPriceFormat().format(price) : null;
		}

		@Override
		protected double getSortValue(Row row) {
			double price = price(row);
			// Rows without a valid price all sort by Double.MAX_VALUE, so in ascending order they
			// come after every real price.
			return MarketRecord.isValid(price) ? price : Double.MAX_VALUE;
		}

		public List getSortKeys() {
			return sortKeys;
		}
	}
}
