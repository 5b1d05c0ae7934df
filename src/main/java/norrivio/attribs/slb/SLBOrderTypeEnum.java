package norrivio.attribs.slb;

/**
 * The kind of a stock loan order (SLB): stock borrowed is bought in, stock lent goes out, and the
 * side column names its sides so.
 */
public enum SLBOrderTypeEnum {
	BORROW_LEND("BORROW", "LEND");

	private final String buyText;
	private final String sellText;

	SLBOrderTypeEnum(String buyText, String sellText) {
		this.buyText = buyText;
		this.sellText = sellText;
	}

	/** the text of the side: a buy borrows, any sell lends */
	public String getSideText(char side) {
		// Only '1' reads as a buy; '2' and every other char read as the sell text.
		return side == '1' ? buyText : sellText;
	}
}
