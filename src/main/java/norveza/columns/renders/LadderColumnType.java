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

	/** the level holds the user's order of the column's side, which a click may modify */
	public boolean isArmable(norveza.ClickTraderOrder order) {
		// Checking getSide first keeps the price column from arming; the order's sell flag must
		// match the column, sell only for ASK.
		return getSide() != null && order.hasOrder() && order.getOrder().isSell() == (this == ASK);
	}

	/** the level holds working orders of the column's side */
	public boolean isMarked(norveza.ClickTraderOrder order) {
		// The price column is never marked.
		return this == BID ? order.getBuyCount() > 0 : this == ASK && order.getSellCount() > 0;
	}
}
