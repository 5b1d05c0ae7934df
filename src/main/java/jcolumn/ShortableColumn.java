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
 * The row's shortable state: how many shares of its instrument are available to sell short, as the
 * market data tells it; a count of Integer.MAX_VALUE or more is no limit. The code names no id for
 * the column, so it takes one the stock loan-borrow columns leave free (422).
 */
public class ShortableColumn extends SnapshotSortableTickerColumn {
	public static final int ID = 422;

	private static final List SNAPSHOT_FIELDS = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.SHORTABLE_SHARES });
	private static final java.util.Comparator comparator = new ShortableSortKey();

	public ShortableColumn() {
		super(ID, 1114, ColumnGroups.STOCK_LOAN_BORROW);
		setAlignment(SwingConstants.RIGHT);
		setTitle(Language.get("Shortable"));
	}

	@Override
	public void init(jclient.ClientContext context, Layout layout, int id) {
		// The id argument is ignored: the column always registers under its own ID.
		super.init(context, layout, ID);
		setTitle(Language.get("Shortable"));
	}

	/** The shares of the row's instrument available to short; Double.MAX_VALUE while unknown. */
	static double shortableValueOf(Row row) {
		Instrument2 instrument = row.getInstrument();
		return Instrument2.hasNoMarketData(instrument) ? Double.MAX_VALUE : instrument.getMarketData().get(SnapshotMarketData.SHORTABLE_SHARES);
	}

	@Override
	public Object getValue(Row row) {
		double shares = shortableValueOf(row);
		if (!MarketRecord.isValid(shares)) {
			return null;
		}
		// Counts at or above Integer.MAX_VALUE show as unlimited. Counts below it are cut to whole
		// shares, so 1500.7 shows as 1500.
		return shares >= Integer.MAX_VALUE ? Language.get("Unlimited") : String.valueOf((long) shares);
	}

	@Override
	protected double getSortValue(Row row) {
		// There is no validity check here, unlike getValue. A row without market data sorts by
		// Double.MAX_VALUE.
		return shortableValueOf(row);
	}

	@Override
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		// A single comparator instance is shared by every ShortableColumn and every sort model.
		return comparator;
	}

	public List getSortKeys() {
		return SNAPSHOT_FIELDS;
	}
}
