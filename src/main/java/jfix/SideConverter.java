package jfix;

/**
 * The FIX side code (tag 54) of a side as the API names it.
 */
public final class SideConverter {
    private SideConverter() {
    }

    /** '1' for BUY or BOT, '2' for SELL or SLD, '5' for SSHORT; '0' (48) for a side it cannot map */
    public static int toCode(String side) {
        // Matching is case-sensitive, so "buy" gives '0'. The char comes back widened to int, so
        // '1' is 49.
        if ("BUY".equals(side) || "BOT".equals(side)) {
            return '1';
        }
        if ("SELL".equals(side) || "SLD".equals(side)) {
            return '2';
        }
        if ("SSHORT".equals(side)) {
            return '5';
        }
        return '0';
    }
}
