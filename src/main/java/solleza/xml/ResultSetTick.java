package solleza.xml;

/**
 * A result set of ticks, with the price step, the minimum tick and the span the server derived
 * for the query.
 */
public class ResultSetTick extends ResultSet {
    private String m_approxStep;
    private String m_data;
    /**
     * A primitive, so it is 0.0 while setMinTick has not been called; the other values are kept as
     * the server's text.
     */
    private double m_minTick;
    private String m_derivedStart;
    private String m_derivedEnd;

    public void setApproxStep(String approxStep) {
        m_approxStep = approxStep;
    }

    public void setData(String data) {
        m_data = data;
    }

    public void setMinTick(double minTick) {
        m_minTick = minTick;
    }

    public void setDerivedStart(String derivedStart) {
        m_derivedStart = derivedStart;
    }

    public void setDerivedEnd(String derivedEnd) {
        m_derivedEnd = derivedEnd;
    }
}
