package solleza.settings;

/**
 * What the bars of a historical data request are made of, by the name an API client gives it and
 * the code the request is logged with.
 */
public final class WhatToShow {
    public static final WhatToShow TRADES = new WhatToShow("TRADES", 1);
    public static final WhatToShow MIDPOINT = new WhatToShow("MIDPOINT", 2);
    public static final WhatToShow BID = new WhatToShow("BID", 3);
    public static final WhatToShow ASK = new WhatToShow("ASK", 4);
    public static final WhatToShow BID_ASK = new WhatToShow("BID_ASK", 5);

    /**
     * matchPrefix tries only these; a new constant must be listed here to be matched.
     */
    public static final WhatToShow[] ALL = {TRADES, MIDPOINT, BID, ASK, BID_ASK};

    private final String name;
    private final int code;

    private WhatToShow(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    /**
     * The longest name the text starts with, ignoring case, as a whole token (the text ends or goes
     * on with '_'); null when none does. "BID_ASK_1" gives BID_ASK, not BID.
     */
    public static String matchPrefix(String text) {
        // text must not be null.
        String match = null;
        for (WhatToShow each : ALL) {
            String name = each.getName();
            // After the name comes '_' or the end: "BIDX" matches nothing, "BID" matches BID.
            boolean whole = text.length() == name.length() || (text.length() > name.length() && text.charAt(name.length()) == '_');
            // Case is ignored, so "bid_ask" gives BID_ASK; the longer name wins whatever the order
            // of ALL.
            if (whole && text.regionMatches(true, 0, name, 0, name.length()) && (match == null || name.length() > match.length())) {
                match = name;
            }
        }
        return match;
    }
}
