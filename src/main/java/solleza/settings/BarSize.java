package solleza.settings;

/**
 * The time one chart bar covers, in seconds.
 */
public final class BarSize {
    private int m_seconds;
    /**
     * Not final: reading from stored settings fills them in.
     */
    private String m_name;

    /** Used when the bar size is read from stored settings */
    private BarSize() {
    }

    BarSize(int seconds, String name) {
        m_seconds = seconds;
        m_name = name;
    }

    /** the bar size read from stored settings is the standard one of its name, which the code compares by identity */
    private Object readResolve() {
        // Exact name match; a name no legal bar size has reads back as null.
        return BarSizes.find(m_name, false);
    }

    public int getSeconds() {
        return m_seconds;
    }

    /** The name queries give the bar size by, such as "5 mins" */
    public String getName() {
        return m_name;
    }

    @Override
    public String toString() {
        return m_name;
    }

    /** The code a historical data request gives the bar size by */
    public int getCode() {
        // 0 for a bar size that is none of the legal constants.
        return BarSizes.codeOf(this);
    }

    /** Bars shorter than a day */
    public boolean isIntraday() {
        // DAILY (86400) and longer are not intraday.
        return m_seconds < 86400;
    }
}
