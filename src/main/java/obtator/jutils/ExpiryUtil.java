package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The expiry dates of the monthly contracts: the third Friday of a month.
 */
public final class ExpiryUtil {
    private ExpiryUtil() {
    }

    /** the expiry (yyyyMMdd) of this month's contracts */
    public static String nextExpiry() {
        return expiryOf(Calendar.getInstance());
    }

    /** the third Friday of the month of the day, as yyyyMMdd */
    static String expiryOf(Calendar day) {
        // Works on a clone, so the caller's Calendar is left unchanged.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Finds the first Friday of the month, which is day 1 to 7.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Two weeks on is the third Friday, day 15 to 21.
        c.add(Calendar.DAY_OF_MONTH, 14);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }
}
