package norveza.columns.renders;

import jfix.Side;

/**
 * What a column of the ClickTrader ladder shows: the price of each level, or the size bid or
 * offered at it.
 */
public enum LadderColumnType {
	PRICE,
	BID,
	ASK;

	/** the side of the orders a click on the column places: buy on the bid, sell on the ask; none on the price */
	public Side getSide() {
		return this == BID ? Side.BUY : this == ASK ? Side.SELL : null;
	}
}
