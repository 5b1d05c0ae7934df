package trader.common;

import jfix.Contract2;

/**
 * The expiry of a contract as requests send it.
 */
public class ExpiryFormat {
    /** the expiry as "yyyyMMdd" (or "yyyyMM" for a month) for a type that expires; "" otherwise or when none is given */
    public static String format(Contract2 secType, String expiry) {
        // A null contract, a type without expiry or no expiry all give "".
        if (secType == null || !secType.hasExpiry() || expiry == null) {
            return "";
        }
        // Cut to its first 8 characters; a 6-character month passes unchanged.
        return expiry.length() > 8 ? expiry.substring(0, 8) : expiry;
    }
}
