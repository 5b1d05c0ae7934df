package jfix;

/**
 * The short sale side codes of an order or combo leg: '5' sell short, '6' sell short exempt.
 */
public class ShortSale {
	public static final char SHORT = '5';
	public static final char SHORT_EXEMPT = '6';

	public static boolean isShortSale( char type) {
		// Plain sell '2' is not a short sale.
		return type == SHORT || type == SHORT_EXEMPT;
	}
}
