package jcolumn.graphic;

import jclient.Instrument2;
import jclient.MarketData;
import jclient.Row;

import jcolumn.Column;

/**
 * Shows where the row's market lies: the bid to ask range, or the spread between them.
 */
public class RangeColumn extends Column
{
	/**
	 * The columns share this class and differ only by the spread flag.
	 */
	public static final RangeColumn BID_ASK_RANGE = new RangeColumn(9101, "Bid-Ask Range", false);
	public static final RangeColumn SPREAD = new RangeColumn(9102, "Spread", true);
	/** The range columns a header menu offers, in menu order. */
	public static final RangeColumn[] VARIANTS = { BID_ASK_RANGE, SPREAD };

	private final boolean spread;

	public RangeColumn(int id, String name, boolean spread)
	{
		super(id, name);
		this.spread = spread;
		setAlignment(javax.swing.SwingConstants.RIGHT);
	}

	/** Nothing while the row has no bid or no ask. */
	@Override
	public Object getValue(Row row)
	{
		Instrument2 instrument = row.getInstrument();
		MarketData data = instrument == null ? null : instrument.getMarketData();
		// Writing !(x > 0) also rejects NaN as well as zero and negative prices.
		if (data == null || !(data.getBid() > 0) || !(data.getAsk() > 0)) {
			return null;
		}
		// The instrument is not null here because data came from it.
		java.text.NumberFormat format = instrument.getPriceFormat();
		// With bid 10.25 and ask 10.30, the spread shows "0.05" and the range shows "10.25 -
		// 10.30", both in the instrument's price format.
		return this.spread ? format.format(data.getAsk() - data.getBid()) : format.format(data.getBid()) + " - " + format.format(data.getAsk());
	}
}
