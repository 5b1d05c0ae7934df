package solleza.xml;

/**
 * The data answering a query: its events, the time zone their times are given in, and whether
 * the query has ended with this set.
 */
public class ResultSet extends QueryResponse {
    private String m_eoq;
    private String m_timeZone;
    /**
     * Starts empty, so getEvents returns null only if setEvents was given null.
     */
    private Events m_events = new Events();

    /** "true" in the set that ends the query */
    public void setEoq(String eoq) {
        m_eoq = eoq;
    }

    /** True once the server has sent all of the query's data */
    public boolean isComplete() {
        // Only "true", in any letter case, counts as complete; null or any other text is false.
        return Boolean.parseBoolean(m_eoq);
    }

    /** Gives the set the id of the query it is passed on under */
    public void setRequestId(String requestId) {
        setId(requestId);
    }

    public void setTimeZone(String timeZone) {
        m_timeZone = timeZone;
    }

    public void setEvents(Events events) {
        m_events = events;
    }

    public Events getEvents() {
        return m_events;
    }
}
