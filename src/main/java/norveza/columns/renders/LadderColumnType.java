package norveza.columns.renders;

/**
 * What a column of the ClickTrader ladder shows: the price of each level, or the size bid or
 * offered at it.
 */
public enum LadderColumnType {
	PRICE,
	BID,
	ASK
}
