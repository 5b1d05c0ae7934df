package norrivio.attribs;

/**
 * The ids of trading tools: each tool (such as a yield optimizer tab) takes the next id, and its
 * orders carry it, so their hotkeys and filters find the tool's own orders.
 */
public final class TradingToolId {
    /** no tool */
    public static final long NONE = 0;

    private static long current = NONE;

    private TradingToolId() {
    }

    public static synchronized long nextId() {
        // Pre-increment, so the first tool gets 1 and NONE (0) is not handed out.
        return ++current;
    }

    /** the id last given */
    public static synchronized long getCurrent() {
        return current;
    }

    public static boolean isSet(long id) {
        return id != NONE;
    }

    /** the id a tool key (its id in text) names, NONE for none */
    public static long toId(String key) {
        try {
            // Spaces are trimmed, so " 12 " gives 12; null or non-numeric text gives NONE.
            return key == null ? NONE : Long.parseLong(key.trim());
        } catch (NumberFormatException e) {
            return NONE;
        }
    }
}
