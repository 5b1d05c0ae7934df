package solleza.settings;

/**
 * The time one chart bar covers, in seconds.
 */
public final class BarSize {
    private final int m_seconds;
    private final String m_name;

    BarSize(int seconds, String name) {
        m_seconds = seconds;
        m_name = name;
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
        return BarSizes.codeOf(this);
    }

    /** Bars shorter than a day */
    public boolean isIntraday() {
        return m_seconds < 86400;
    }
}
