package solleza.data;

/**
 * Units a chart's time period is counted in.
 */
public enum PeriodUnit {
    /**
     * Each code matches DurationUnit's for the same unit; there is no seconds unit here.
     */
    MINUTE("min"), HOUR("h"), DAY("D"), WEEK("W"), MONTH("M"), YEAR("Y");

    private final String m_code;

    PeriodUnit(String code) {
        m_code = code;
    }

    public String getCode() {
        return m_code;
    }
}
