package solleza.xml;

/**
 * The data answering a query: its events, the time zone their times are given in, and whether
 * the query has ended with this set.
 */
public class ResultSet extends QueryResponse {
    private String m_eoq;
    private String m_timeZone;
    private Events m_events = new Events();

    /** "true" once the server has sent all of the query's data */
    public void setEoq(String eoq) {
        m_eoq = eoq;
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
