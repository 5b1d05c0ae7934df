package belvalio;

/**
 * The user's settings of orders on pages.
 */
public class OrderSettings {
	/** the widest value a locate combo shows, its prototype */
	public static final String IBKR = "WWWW";

	private boolean reverseTipEnabled = true;

	/** whether the side cell of an order that reverses its position says so in its tooltip */
	public boolean isReverseTipEnabled() {
		return reverseTipEnabled;
	}

	public void setReverseTipEnabled(boolean enabled) {
		reverseTipEnabled = enabled;
	}

	/**
	 * Final with no setter, so the limit is always 1,000,000 US dollars.
	 */
	private final double valueLimit = 1000000;

	/** the most one order may be worth, in US dollars */
	public double getValueLimit() {
		return valueLimit;
	}

	/**
	 * AUTO until another clearing type is set.
	 */
	private int clearingType = norrivio.attribs.ClearingAttrib.AUTO;

	/** how orders get their clearing account: AUTO picks it from the symbol's clearing entries */
	public int getClearingType() {
		return clearingType;
	}

	public void setClearingType(int type) {
		clearingType = type;
	}
}
