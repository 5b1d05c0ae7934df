package jfix;

/**
 * The codes of the times in force as orders carry them (tag 59).
 */
public final class TimeInForceCodes {
    private TimeInForceCodes() {
    }

    /** The code of the time in force; null for the day, which an order carries by leaving the tag out. */
    public static String toFix(String tif) {
        // Both null and "DAY" give null, so the tag is left out. The match is exact, so "day" or
        // "gtc" throws.
        if (tif == null || "DAY".equals(tif)) {
            return null;
        }
        switch (tif) {
        case "GTC":
            return "1";
        case "OPG":
            return "2";
        case "IOC":
            return "3";
        case "GTD":
            return "6";
        default:
            throw new IllegalArgumentException("Unknown time in force " + tif);
        }
    }
}
