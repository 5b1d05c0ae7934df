package solleza;

import jutils.DateTime;

/**
 * Helpers of the historical data requests.
 */
public final class HmdsUtil {
	/** The instrument id of a spread names a combination of legs (BAG) */
	public static boolean isSpread(String instrumentId) {
		// A null id is not a spread. The prefix match is case-sensitive.
		return instrumentId != null && instrumentId.startsWith("BAG:");
	}

	/** Now, as the requests give times */
	public static DateTime now() {
		// Makes a new instance on each call.
		return new DateTime();
	}
}
