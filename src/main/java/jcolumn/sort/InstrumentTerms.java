package jcolumn.sort;

/**
 * Comparisons of instrument terms for the sorters.
 */
public final class InstrumentTerms {
    private InstrumentTerms() {
    }

    /**
     * Orders two dates (yyyyMMdd, as maturities and expiries are given) the earliest first; a missing
     * date comes after every date.
     */
    public static int compare(String date1, String date2) {
        boolean none1 = date1 == null || date1.length() == 0;
        boolean none2 = date2 == null || date2.length() == 0;
        if (none1 || none2) {
            // Two missing dates compare equal; e.g. compare(null, "") is 0, and compare(null, a
            // date) is 1.
            return none1 == none2 ? 0 : none1 ? 1 : -1;
        }
        // String order equals date order only because both are eight-digit yyyyMMdd strings.
        return date1.compareTo(date2);
    }
}
