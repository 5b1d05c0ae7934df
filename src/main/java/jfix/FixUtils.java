package jfix;

/**
 * Helpers for the values of the server's messages.
 */
public class FixUtils {
    /** An exchange as the server compares it: trimmed and upper case; "" for none. */
    public static String normalize(String exchange) {
        // For example, " smart " becomes "SMART".
        return exchange == null ? "" : exchange.trim().toUpperCase();
    }
}
