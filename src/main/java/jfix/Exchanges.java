package jfix;

/**
 * What the program knows of exchange names.
 */
public class Exchanges {
    public static final String SMART = "SMART";

    /** the exchanges of the session by upper-case name */
    private final java.util.Map<String, Exchange> byName = new java.util.concurrent.ConcurrentHashMap<String, Exchange>();

    /** The exchange of the name, made on first use; null for a name that is not an exchange code. */
    public Exchange byName(String name) {
        // After trimming, only letters, digits, dots and hyphens pass; an empty name or inner
        // spaces give null.
        if (name == null || !name.trim().matches("[A-Za-z0-9.\\-]+")) {
            return null;
        }
        // Upper-casing makes " nyse" and "NYSE" share one Exchange, named by the key.
        String key = name.trim().toUpperCase();
        // computeIfAbsent on the concurrent map makes one instance per key even when threads race.
        return byName.computeIfAbsent(key, Exchange::new);
    }

    /**
     * The exchange of the definition to keep where a contract is listed more than once: the smart
     * routing, which reaches all of its exchanges.
     */
    public static boolean isPreferred(String exchange) {
        return isSmart(exchange);
    }

    /** the smart routing: an order to it is routed to any of the contract's exchanges */
    public static boolean isSmart(String exchange) {
        // A null name gives false.
        return SMART.equalsIgnoreCase(exchange);
    }
}
