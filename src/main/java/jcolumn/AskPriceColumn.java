package jcolumn;

import jclient.MarketData;
import jclient.TickDirections;
import jclient.record.SnapshotMarketData;

/**
 * The ask price of the row's instrument, coloured by the direction of its last tick.
 */
public class AskPriceColumn extends TickPriceColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 4;

	public AskPriceColumn() {
		// The tick dot sits at the cell's right for the ask column and at its left for the bid
		// column.
		super(ID, 1102, ID, "Ask", SnapshotMarketData.ASK, qmor.tickdot.TickDotLocation.RIGHT, ColumnGroups.PRICES);
	}

	@Override
	protected double price(MarketData data) {
		return data.getAsk();
	}

	@Override
	protected int direction(TickDirections directions) {
		return directions.getAsk();
	}
}
