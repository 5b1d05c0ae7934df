package belvalio;

/**
 * The user's choice of how quotes blink when they trade.
 */
public class BlinkSetting {
	/**
	 * PRICE until another type is set.
	 */
	private TradeBlinkType type = TradeBlinkType.PRICE;

	public TradeBlinkType getType() {
		return type;
	}

	public void setType(TradeBlinkType type) {
		this.type = type;
	}
}
