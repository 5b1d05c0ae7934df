package jfix;

/**
 * What triggers a stop or conditional order (its FIX code): the default of its market, two
 * consecutive bid or ask prices, the last price, two consecutive last prices, the bid or ask, the
 * last or the bid and ask, or the midpoint.
 */
public enum FixTriggerMethod implements TwsEnum {
	DEFAULT(0, "Default"),
	DOUBLE_BID_ASK(1, "Double Bid/Ask"),
	LAST(2, "Last"),
	DOUBLE_LAST(3, "Double Last"),
	BID_ASK(4, "Bid/Ask"),
	LAST_OR_BID_ASK(7, "Last or Bid/Ask"),
	MIDPOINT(8, "Mid-point");

	private final int code;
	private final String text;

	FixTriggerMethod(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getFixCode() {
		return code;
	}

	@Override
	public String toString() {
		return text;
	}

	/**
	 * The methods an order may switch to from its method: any, the method it holds first. An order
	 * without a method has the default.
	 */
	public static FixTriggerMethod[] allowedFor(FixTriggerMethod current) {
		// A null current counts as DEFAULT, so the result always starts with a real method.
		FixTriggerMethod held = current == null ? DEFAULT : current;
		FixTriggerMethod[] all = values();
		FixTriggerMethod[] allowed = new FixTriggerMethod[all.length];
		// The held method goes first. The others follow in declaration order, each once. For LAST
		// this gives LAST, DEFAULT, DOUBLE_BID_ASK, DOUBLE_LAST, BID_ASK, LAST_OR_BID_ASK,
		// MIDPOINT.
		allowed[0] = held;
		int i = 1;
		for (FixTriggerMethod method : all) {
			if (method != held) {
				allowed[i++] = method;
			}
		}
		return allowed;
	}

	/** the method of the FIX code; DEFAULT for an unknown one */
	public static FixTriggerMethod fromCode(int code) {
		for (FixTriggerMethod method : values()) {
			if (method.code == code) {
				return method;
			}
		}
		// Codes 5 and 6 have no constant, so they also come back as DEFAULT.
		return DEFAULT;
	}
}
