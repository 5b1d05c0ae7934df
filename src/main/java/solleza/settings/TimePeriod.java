package solleza.settings;

import solleza.data.PeriodUnit;

/**
 * The span a chart shows: a count of units, such as 1 day. LONG is the longest history available.
 */
public final class TimePeriod {
    /**
     * 10 years, 3650 days by days().
     */
    public static final TimePeriod LONG = new TimePeriod(10, PeriodUnit.YEAR);

    private int m_count;
    private PeriodUnit m_unit;

    /** Used when the period is read from stored settings */
    private TimePeriod() {
    }

    private TimePeriod(int count, PeriodUnit unit) {
        m_count = count;
        m_unit = unit;
    }

    public static TimePeriod of(int count, PeriodUnit unit) {
        return new TimePeriod(count, unit);
    }

    public int getCount() {
        return m_count;
    }

    public PeriodUnit getUnit() {
        return m_unit;
    }

    /** the span in days, months and years counted by their usual length */
    public double days() {
        switch (m_unit) {
            // E.g. 90 minutes is 0.0625 days.
            case MINUTE: return m_count / 1440.0;
            case HOUR: return m_count / 24.0;
            case WEEK: return m_count * 7.0;
            case MONTH: return m_count * 30.0;
            case YEAR: return m_count * 365.0;
            // Any other unit counts m_count as days.
            default: return m_count;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimePeriod && ((TimePeriod) o).m_count == m_count && ((TimePeriod) o).m_unit == m_unit;
    }

    @Override
    public int hashCode() {
        // Built from the fields equals compares, so equal periods hash alike; m_unit must not be
        // null.
        return m_count * 31 + m_unit.hashCode();
    }

    @Override
    public String toString() {
        return m_count + " " + m_unit.getCode();
    }
}
