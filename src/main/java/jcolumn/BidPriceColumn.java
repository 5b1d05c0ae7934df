package jcolumn;

import jclient.MarketData;
import jclient.TickDirections;
import jclient.record.SnapshotMarketData;

/**
 * The bid price of the row's instrument, coloured by the direction of its last tick.
 */
public class BidPriceColumn extends TickPriceColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 3;

	public BidPriceColumn() {
		// The tick dot sits at the cell's left for the bid column and at its right for the ask
		// column.
		super(ID, 1101, ID, "Bid", SnapshotMarketData.BID, qmor.tickdot.TickDotLocation.LEFT, ColumnGroups.PRICES);
	}

	@Override
	protected double price(MarketData data) {
		return data.getBid();
	}

	@Override
	protected int direction(TickDirections directions) {
		return directions.getBid();
	}
}
