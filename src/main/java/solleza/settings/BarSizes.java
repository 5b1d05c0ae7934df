package solleza.settings;

/**
 * The bar sizes a chart offers, and the fitting of a bar size to a period.
 */
public final class BarSizes {
    public static final BarSize MIN_1 = new BarSize(60, "1 min");
    public static final BarSize MIN_5 = new BarSize(300, "5 mins");
    public static final BarSize MIN_30 = new BarSize(1800, "30 mins");
    public static final BarSize HOURLY = new BarSize(3600, "1 hour");
    public static final BarSize DAILY = new BarSize(86400, "1 day");
    public static final BarSize WEEKLY = new BarSize(604800, "1 week");
    public static final BarSize MONTHLY = new BarSize(2592000, "1 month");
    /**
     * The same instance as MIN_5, so identity comparisons treat them as one.
     */
    public static final BarSize DEFAULT = MIN_5;
    public static final BarSize SECS_1 = new BarSize(1, "1 secs");
    public static final BarSize SECS_5 = new BarSize(5, "5 secs");
    public static final BarSize SECS_15 = new BarSize(15, "15 secs");
    public static final BarSize SECS_30 = new BarSize(30, "30 secs");

    /** the bar sizes of API historical data requests, by their codes (1 SMALLEST up to LARGEST) */
    public static final BarSize SMALLEST = SECS_1;
    public static final BarSize SMALL = SECS_5;
    public static final BarSize MEDIUM = SECS_15;
    public static final BarSize LARGE = SECS_30;
    public static final BarSize LARGER = MIN_1;
    public static final BarSize LARGEST = MONTHLY;
    /**
     * This order fixes the codes: SECS_1 is 1, MIN_5 is 6, MONTHLY is 11; reordering changes every
     * code.
     */
    private static final BarSize[] LEGAL = {SECS_1, SECS_5, SECS_15, SECS_30, MIN_1, MIN_5, MIN_30, HOURLY, DAILY, WEEKLY, MONTHLY};

    /**
     * The sizes fit may pick, smallest first; second bars are never picked, only kept when wanted
     * and within bounds.
     */
    private static final BarSize[] ALL = {MIN_1, MIN_5, MIN_30, HOURLY, DAILY, WEEKLY, MONTHLY};
    /** a period shows at most this many bars, and at least MIN_BARS */
    private static final int MAX_BARS = 5000;
    private static final int MIN_BARS = 10;

    private BarSizes() {
    }

    /** the bar size of the name ("5 mins"), in any case when ignoreCase; null for none */
    public static BarSize find(String name, boolean ignoreCase) {
        for (BarSize size : LEGAL) {
            // A null name matches none and gives null.
            if (ignoreCase ? size.getName().equalsIgnoreCase(name) : size.getName().equals(name)) {
                return size;
            }
        }
        return null;
    }

    /** the names of the bar sizes a request may give, separated by commas */
    public static String legalValues() {
        StringBuilder text = new StringBuilder();
        for (BarSize size : LEGAL) {
            // E.g. "1 secs, 5 secs, 15 secs, ..." in code order.
            text.append(text.length() == 0 ? "" : ", ").append(size.getName());
        }
        return text.toString();
    }

    /** the code of a bar size: its place among the legal ones from 1; 0 for none of them */
    static int codeOf(BarSize size) {
        for (int i = 0; i < LEGAL.length; i++) {
            // By identity: a BarSize made apart from these constants, even with the same seconds,
            // has code 0.
            if (LEGAL[i] == size) {
                return i + 1;
            }
        }
        return 0;
    }

    /** the bar size of the code, null for none */
    public static BarSize forCode(int code) {
        return code >= 1 && code <= LEGAL.length ? LEGAL[code - 1] : null;
    }

    /** the wanted size, or the nearest one that gives between MIN_BARS and MAX_BARS bars */
    public static BarSize fit(TimePeriod period, BarSize wanted) {
        // 1 day is 86400 s: 5 mins gives 288 bars, kept; 1 secs gives 86400, over 5000, so 1 min
        // (1440 bars) is taken.
        double seconds = period.days() * 86400;
        if (seconds / wanted.getSeconds() > MAX_BARS) {
            for (BarSize size : ALL) {
                if (seconds / size.getSeconds() <= MAX_BARS) {
                    return size;
                }
            }
            // Only when even monthly bars exceed 5000, a period over 150000 days.
            return MONTHLY;
        }
        if (seconds / wanted.getSeconds() < MIN_BARS) {
            // Too few bars: the largest size still giving 10 is taken; 1 hour with daily wanted
            // gives 5 mins, 12 bars.
            for (int i = ALL.length - 1; i >= 0; i--) {
                if (seconds / ALL[i].getSeconds() >= MIN_BARS) {
                    return ALL[i];
                }
            }
            // Under 600 seconds even one-minute bars number fewer than 10; 1 min is taken anyway.
            return MIN_1;
        }
        return wanted;
    }
}
