package jcolumn;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.Row;
import jclient.TickDirections;
import jclient.record.SnapshotMarketData;

import ji18n.Language;

/**
 * The last price of the row's instrument, which the rows sort by. Its tooltip text, the last
 * price, also serves the columns showing a value derived from it (the last yield).
 */
public class LastPriceColumn extends TickPriceColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 5;

	protected LastPriceColumn(int id, int sortId, ColumnCategory... categories) {
		// Every subclass passes this column's ID alongside its own id.
		super(id, sortId, ID, "Last", SnapshotMarketData.LAST_PRICE, qmor.tickdot.TickDotLocation.LEFT, categories);
	}

	public LastPriceColumn() {
		this(ID, 1103, ColumnGroups.PRICES);
	}

	@Override
	protected double price(MarketData data) {
		return data.getLastPrice();
	}

	@Override
	protected int direction(TickDirections directions) {
		return directions.getLast();
	}

	/**
	 * Appends the row's last price, times the scale, to the buffer and gives the buffer's text;
	 * null, no tooltip, while the row has no last price.
	 */
	public static String buildToolTip(StringBuffer sb, Row row, double scale) {
		Instrument2 instrument = row == null ? null : row.getInstrument();
		// Without market data or a valid last price, the buffer is left untouched.
		if (Instrument2.hasNoMarketData(instrument) || !MarketRecord.isValid(instrument.getMarketData().getLastPrice())) {
			return null;
		}
		sb.append(Language.get("Last")).append(": ");
		// The scale multiplies before formatting; for example, a last of 2.5 with scale 100
		// formats 250.
		sb.append(instrument.getPriceFormat().format(instrument.getMarketData().getLastPrice() * scale));
		// The whole buffer is returned, including anything the caller appended before.
		return sb.toString();
	}
}
