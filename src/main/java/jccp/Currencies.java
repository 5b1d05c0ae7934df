package jccp;

/**
 * The currencies orders can be valued in, by their ISO codes.
 */
public class Currencies {
    private static final String[] CODES = { "USD", "AUD", "CAD", "CHF", "CNH", "CZK", "DKK", "EUR", "GBP", "HKD", "HUF",
        "ILS", "JPY", "KRW", "MXN", "NOK", "NZD", "PLN", "SEK", "SGD", "ZAR" };

    /** the codes, the dollar first; a new array on each call */
    public static String[] codes() {
        // A copy, so a caller changing its array cannot change the list.
        return CODES.clone();
    }
}
