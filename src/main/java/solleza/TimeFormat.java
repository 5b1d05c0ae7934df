package solleza;

import jutils.DateTime;

/**
 * Reads the times the historical data server writes (yyyyMMdd-HH:mm:ss, UTC).
 */
public class TimeFormat {
    /** The time in milliseconds; 0 for a missing or unreadable time, as Event reads start times */
    public static long parseMillis(String time) {
        // A null parse result maps to 0, so a time of 0 also means missing.
        DateTime parsed = DateTime.parse(time);
        return parsed == null ? 0 : parsed.getTimeInMillis();
    }
}
