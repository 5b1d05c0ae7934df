package jfix;

/**
 * What the program knows of exchange names.
 */
public class Exchanges {
    public static final String SMART = "SMART";

    /**
     * The exchange of the definition to keep where a contract is listed more than once: the smart
     * routing, which reaches all of its exchanges.
     */
    public static boolean isPreferred(String exchange) {
        return isSmart(exchange);
    }

    /** the smart routing: an order to it is routed to any of the contract's exchanges */
    public static boolean isSmart(String exchange) {
        return SMART.equalsIgnoreCase(exchange);
    }
}
