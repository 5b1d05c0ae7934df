package belvalio;

/**
 * The user's settings of orders on pages.
 */
public class OrderSettings {
	/** the broker's own short-sale locate source, the widest value a locate combo shows */
	public static final String IBKR = "IBKR";

	private boolean reverseTipEnabled = true;

	/** whether the side cell of an order that reverses its position says so in its tooltip */
	public boolean isReverseTipEnabled() {
		return reverseTipEnabled;
	}

	public void setReverseTipEnabled(boolean enabled) {
		reverseTipEnabled = enabled;
	}

	private final double valueLimit = 1000000;

	/** the most one order may be worth, in US dollars */
	public double getValueLimit() {
		return valueLimit;
	}
}
