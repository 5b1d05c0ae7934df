package jibtypes;

/**
 * How a stock loan order is made: DEFAULT takes the stock loan terms the session is given.
 */
public enum SlbType {
	/**
	 * This is the only constant, so every stock loan order takes the session's given terms.
	 */
	DEFAULT
}
