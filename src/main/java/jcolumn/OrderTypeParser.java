package jcolumn;

import jibtypes.OrderType;

/**
 * Reads an order type from text typed into a price field, as the order panel shows "MARKET" or
 * "VWAP" there for those types.
 */
public class OrderTypeParser {

	/** The named order type, or null when the text names none. */
	public static OrderType parse(Object value) {
		if (value == null) {
			return null;
		}
		// Case and surrounding spaces are ignored: " mkt " gives MARKET. Anything else, numbers
		// included, gives null.
		String text = value.toString().trim().toUpperCase();
		if (text.equals("MARKET") || text.equals("MKT")) {
			return OrderType.MARKET;
		}
		if (text.equals("VWAP")) {
			return OrderType.VWAP;
		}
		if (text.equals("LIMIT") || text.equals("LMT")) {
			return OrderType.LIMIT;
		}
		return null;
	}
}
