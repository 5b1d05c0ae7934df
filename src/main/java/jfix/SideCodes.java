package jfix;

/**
 * The sides of an order as FIX codes them (tag 54) and as the side column writes them: '1' buy,
 * '2' sell, '5' sell short, '6' sell short exempt. A borrow or lend order of stock loan names its
 * sides BORROW and LEND.
 */
public class SideCodes {
	public static final char NONE = '0';
	public static final char BUY = '1';
	public static final char SELL = '2';
	public static final char SELL_SHORT = '5';
	public static final char SELL_SHORT_EXEMPT = '6';

	/**
	 * CODES and TEXTS are read in pairs by index; keep the two arrays in the same order and
	 * length.
	 */
	private static final char[] CODES = { BUY, SELL, SELL_SHORT, SELL_SHORT_EXEMPT, BUY, SELL };
	private static final String[] TEXTS = { "BUY", "SELL", "SSHORT", "SSHORTX", "BORROW", "LEND" };

	/** the side's text; empty for an unknown code */
	public static String toText(char side) {
		// Only the first four pairs are searched, so '1' always reads "BUY", never "BORROW".
		for (int i = 0; i < 4; i++) {
			if (CODES[i] == side) {
				return TEXTS[i];
			}
		}
		return "";
	}

	/** the code of the side's text; NONE for a text that names no side */
	public static char fromText(String text) {
		for (int i = 0; i < TEXTS.length; i++) {
			// Case is ignored. "borrow" gives '1' and "LEND" gives '2'. A null text matches
			// nothing and gives NONE.
			if (TEXTS[i].equalsIgnoreCase(text)) {
				return CODES[i];
			}
		}
		return NONE;
	}

	/** a short sale, exempt or not: its shares must be located */
	public static boolean isShortSale(char side) {
		return side == SELL_SHORT || side == SELL_SHORT_EXEMPT;
	}
}
