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
    public static final BarSize DEFAULT = MIN_5;

    private static final BarSize[] ALL = {MIN_1, MIN_5, MIN_30, HOURLY, DAILY, WEEKLY, MONTHLY};
    /** a period shows at most this many bars, and at least MIN_BARS */
    private static final int MAX_BARS = 5000;
    private static final int MIN_BARS = 10;

    private BarSizes() {
    }

    /** the wanted size, or the nearest one that gives between MIN_BARS and MAX_BARS bars */
    public static BarSize fit(TimePeriod period, BarSize wanted) {
        double seconds = period.days() * 86400;
        if (seconds / wanted.getSeconds() > MAX_BARS) {
            for (BarSize size : ALL) {
                if (seconds / size.getSeconds() <= MAX_BARS) {
                    return size;
                }
            }
            return MONTHLY;
        }
        if (seconds / wanted.getSeconds() < MIN_BARS) {
            for (int i = ALL.length - 1; i >= 0; i--) {
                if (seconds / ALL[i].getSeconds() >= MIN_BARS) {
                    return ALL[i];
                }
            }
            return MIN_1;
        }
        return wanted;
    }
}
